/* Stand-in for the in-house web UI framework (not available here): a window over the screen; it stays until closed. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.renderer.Html;

public class Window extends UIObject {
    private static final long serialVersionUID = 1L;
    /** Returned by Action.execute(Object): close the window the action sits in. */
    public static final UIObject DISPOSE_ACTION = new UIObject();

    public Window() { }

    public void add(UIObject o) { addUIObject(o); }
    public void setLeft(String left) { }
    public void setTop(String top) { }

    /** Takes the window off the screen. */
    public boolean closeWindow(DataObject dataObject) {
        Screen s = dataObject.getScreen();
        if (s != null) s.removeUIObject(this, true);
        return true;
    }

    protected void render(Html h) throws Exception {
        h.raw("<fieldset class=\"window\">");
        if (label != null) h.raw("<legend>").plain(label).raw("</legend>");
        renderChildren(h);
        h.raw("</fieldset>\n");
    }
}
