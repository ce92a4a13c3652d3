/* Stand-in for the in-house web UI framework (not available here): a text input of a given length. */
package nl.quarara.esp.uiobjects;

public class TextField extends Field {
    private static final long serialVersionUID = 1L;

    public TextField(String name, int length) { super(name); this.length = length; }
}
