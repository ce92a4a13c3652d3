/* Stand-in for the in-house web UI framework (not available here): a read-only field. */
package nl.quarara.esp.uiobjects;

public class OutputField extends Field {
    private static final long serialVersionUID = 1L;

    public OutputField() { readonly = true; }
    public OutputField(String name) { super(name); readonly = true; }
}
