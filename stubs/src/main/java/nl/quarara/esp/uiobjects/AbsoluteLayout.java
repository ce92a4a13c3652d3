/* Stand-in for the in-house web UI framework (not available here): positioned inputs; rendered in order. */
package nl.quarara.esp.uiobjects;

public class AbsoluteLayout extends Panel {
    private static final long serialVersionUID = 1L;

    public AbsoluteLayout(boolean border) { }

    public void addUIObject(InputComponent ic, int x, int y) { addUIObject(ic); }
    public void setBorder(boolean border) { }
}
