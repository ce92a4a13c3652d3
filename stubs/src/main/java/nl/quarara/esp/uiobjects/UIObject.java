/* Stand-in for the in-house web UI framework (not available here): the root of the UI object tree; rendered as plain HTML. */
package nl.quarara.esp.uiobjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import nl.quarara.esp.renderer.Html;

public class UIObject implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final AtomicLong IDS = new AtomicLong();
    private final String id = "u" + IDS.incrementAndGet();
    String name;
    Object label;
    boolean hidden;
    String cssClass;
    String tooltip;
    String width;
    int height;
    UIObject parent;
    ArrayList uiObjects = new ArrayList();
    private final Map<String, Object> attributes = new HashMap<>();

    public String getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setName(Object name) { this.name = name == null ? null : name.toString(); }
    public UIObject setLabel(String label) { this.label = label; return this; }
    public UIObject setLabel(Object label) { this.label = label; return this; }
    public String getLabel() { return label == null ? null : label.toString(); }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public boolean isHidden() { return hidden; }
    public void setCSSClass(String cssClass) { this.cssClass = cssClass; }
    public void setTooltip(String tooltip) { this.tooltip = tooltip; }
    public void setWidth(int width) { this.width = String.valueOf(width); }
    public void setWidth(String width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setModified() { }
    public UIObject getParent() { return parent; }
    /** The container this object sits in. */
    public UIObject getUIObjectContainer() { return parent; }
    /** Lays out the children again; every page is rendered afresh, so hidden or shown children take effect on the next page. */
    public void layout() { }
    public Object getAttribute(String key) { return attributes.get(key); }
    public void setAttribute(String key, Object value) { attributes.put(key, value); }

    public void addUIObject(UIObject o) {
        if (o != null) {
            o.parent = this;
            uiObjects.add(o);
        }
    }

    public void addUIObject(int index, Object o) {
        ((UIObject) o).parent = this;
        uiObjects.add(Math.min(index, uiObjects.size()), o);
    }

    public ArrayList getUIObjects() { return uiObjects; }

    public ArrayList getUIObjects(Class type, boolean recursive) {
        ArrayList result = new ArrayList();
        collect(type, null, recursive, result, false);
        return result;
    }

    public ArrayList getUIObjects(String name, boolean recursive) {
        ArrayList result = new ArrayList();
        collect(UIObject.class, name, recursive, result, false);
        return result;
    }

    /** The children to search and render; containers with hidden parts add those here. */
    protected ArrayList children() { return uiObjects; }

    private boolean collect(Class type, String name, boolean recursive, ArrayList result, boolean first) {
        for (Object o : new ArrayList(children())) {
            UIObject u = (UIObject) o;
            if (type.isInstance(u) && (name == null || name.equals(u.getName()))) {
                result.add(u);
                if (first) return true;
            }
            if (recursive && u.collect(type, name, true, result, first)) return true;
        }
        return false;
    }

    public UIObject getFirstUIObject(Class type, Object name, boolean recursive) {
        ArrayList result = new ArrayList();
        collect(type, name == null ? null : name.toString(), recursive, result, true);
        return result.isEmpty() ? null : (UIObject) result.get(0);
    }

    public UIObject getUIOBjectByName(Class type, String name, boolean recursive) {
        return getFirstUIObject(type, name, recursive);
    }

    public UIObject getUIOBjectByName(Class type, String name) {
        return getFirstUIObject(type, name, true);
    }

    public void removeUIObjects(Class type, boolean recursive) {
        for (Object o : new ArrayList(uiObjects)) {
            UIObject u = (UIObject) o;
            if (type.isInstance(u)) uiObjects.remove(u);
            else if (recursive) u.removeUIObjects(type, true);
        }
    }

    public void removeUIObject(UIObject o, boolean recursive) {
        if (!uiObjects.remove(o) && recursive) {
            for (Object c : uiObjects) ((UIObject) c).removeUIObject(o, true);
        }
    }

    public void removeAllUIObjects() { uiObjects.clear(); }
    public void removeAllChildUIObjects() { uiObjects.clear(); }
    public boolean hasUIObjects() { return !uiObjects.isEmpty(); }

    public void replaceUIObject(UIObject old, UIObject replacement) {
        int i = uiObjects.indexOf(old);
        if (i >= 0) {
            replacement.parent = this;
            uiObjects.set(i, replacement);
        } else {
            for (Object c : uiObjects) ((UIObject) c).replaceUIObject(old, replacement);
        }
    }

    /** Writes this object as HTML; hidden objects write nothing. */
    public final void renderTo(Html h) throws Exception {
        if (!hidden) render(h);
    }

    protected void render(Html h) throws Exception {
        h.open("div", cssClass);
        if (label != null && !(this instanceof InputComponent)) h.text("b", label);
        renderChildren(h);
        h.close("div");
    }

    protected void renderChildren(Html h) throws Exception {
        for (Object o : new ArrayList(uiObjects)) ((UIObject) o).renderTo(h);
    }
}
