/* Stand-in for the in-house web UI framework (not available here): an option of a combo box. */
package nl.quarara.esp.uiobjects;

public class Option extends UIObject {
    private static final long serialVersionUID = 1L;
    private final String value;

    public Option(String label, String value) { this.label = label; this.value = value; }

    public String getValue() { return value; }
}
