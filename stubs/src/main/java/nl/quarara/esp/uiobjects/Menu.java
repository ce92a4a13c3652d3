/* Stand-in for the in-house web UI framework (not available here): a menu of the menu bar. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.renderer.Html;

public class Menu extends UIObject {
    private static final long serialVersionUID = 1L;

    public Menu(String label) { this.label = label; this.name = label; }

    public void addMenuItem(UIObject item) { addUIObject(item); }
    public void setIcon(String icon) { }

    protected void render(Html h) throws Exception {
        h.raw("<li>").plain(label).raw(": ");
        renderChildren(h);
        h.raw("</li>\n");
    }
}
