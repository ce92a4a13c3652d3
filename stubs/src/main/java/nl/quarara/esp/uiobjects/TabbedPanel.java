/* Stand-in for the in-house web UI framework (not available here): tabs; a button per tab, the active tab's content below. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.renderer.Html;

public class TabbedPanel extends Panel {
    private static final long serialVersionUID = 1L;
    private int active;

    public void add(Tab tab) { addUIObject(tab); }
    public void add(Tab tab, Object constraint) { addUIObject(tab); }
    public Tab getTab(int i) { return (Tab) uiObjects.get(i); }
    public void setActiveTab(int i) { active = i; }
    public void setActiveTab(Tab tab) { active = Math.max(0, uiObjects.indexOf(tab)); }

    protected void render(Html h) throws Exception {
        h.open("div", "tabs");
        for (int i = 0; i < uiObjects.size(); i++) {
            Tab t = (Tab) uiObjects.get(i);
            if (t.isHidden()) continue;
            if (i == active) h.raw("<b>").plain(t.getLabel()).raw("</b> ");
            else h.button(new TabActivateAction(t, this));
        }
        if (active < uiObjects.size()) ((UIObject) uiObjects.get(active)).renderTo(h);
        h.close("div");
    }
}
