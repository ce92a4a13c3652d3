/* Stand-in for the in-house web UI framework (not available here): a form screen built from a layout. */
package nl.quarara.esp.uiobjects;

public class VariableScreen extends Screen {
    private static final long serialVersionUID = 1L;
    private boolean readOnly;

    public void setReadOnly(boolean readOnly) { this.readOnly = readOnly; }
    public boolean isReadOnly() { return readOnly; }

    protected void render(nl.quarara.esp.renderer.Html h) throws Exception {
        h.open("div", "form");
        if (readOnly) h.readOnly(1);
        renderChildren(h);
        if (readOnly) h.readOnly(-1);
        h.close("div");
    }
}
