/* Stand-in for the in-house web UI framework (not available here): a rich-text editor; here a text area holding the HTML. */
package nl.quarara.esp.uiobjects;

public class HTMLEditor extends TextArea {
    private static final long serialVersionUID = 1L;
    private final String mode;

    public HTMLEditor(String mode) { this.mode = mode; this.height = 200; }

    public void setCustomParameters(String parameters) { }
    public void setStylesheet(String stylesheet) { }
    public void addTemplates(Object templates) { }
    public String getMode() { return mode; }
}
