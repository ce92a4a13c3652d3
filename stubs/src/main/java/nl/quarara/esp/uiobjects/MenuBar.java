/* Stand-in for the in-house web UI framework (not available here): the menu bar; its items are buttons of the page's form. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.renderer.Html;
import nl.quarara.esp.util.Decorator;

public class MenuBar extends UIObject {
    private static final long serialVersionUID = 1L;
    private Decorator decorator;

    public void addAction(Action a) { addUIObject(a); }
    public void addMenu(Menu m) { addUIObject(m); }

    /** Puts the menu before the existing one (at the end when that is not there). */
    public void insertBefore(Menu menu, Menu existing) {
        if (menu == null) return;
        int i = existing == null ? -1 : uiObjects.indexOf(existing);
        if (i < 0) addUIObject(menu); else addUIObject(i, menu);
    }

    public Action getAction(String name, boolean recursive) { return (Action) getFirstUIObject(Action.class, name, recursive); }
    public void setDecorator(Decorator decorator) { this.decorator = decorator; }

    protected void render(Html h) throws Exception {
        if (decorator != null) decorator.decorate(this);
        h.raw("<ul class=\"menubar\">\n");
        for (Object o : uiObjects) {
            if (o instanceof Menu) ((UIObject) o).renderTo(h);
            else { h.raw("<li>"); ((UIObject) o).renderTo(h); h.raw("</li>\n"); }
        }
        h.raw("</ul>\n");
    }
}
