/* Stand-in for the in-house web UI framework (not available here): a bar of buttons. */
package nl.quarara.esp.uiobjects;

public class FloatBar extends UIObject {
    private static final long serialVersionUID = 1L;

    public void addAction(Action a) { addUIObject(a); }
    public void addActionAsFirst(Action a) { addUIObject(0, a); }
    public Action getAction(String name) { return (Action) getFirstUIObject(Action.class, name, false); }
    public boolean containsAction(String name) { return getAction(name) != null; }
    public void removeAction(String name) {
        Action a = getAction(name);
        if (a != null) uiObjects.remove(a);
    }
    public void setMaximumButtonsPerRow(int n) { }

    protected void render(nl.quarara.esp.renderer.Html h) throws Exception {
        h.open("div", "buttons");
        renderChildren(h);
        h.close("div");
    }
}
