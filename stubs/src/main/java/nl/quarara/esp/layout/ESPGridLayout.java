/* Stand-in for the in-house web UI framework (not available here): a grid of UI objects, rendered as an HTML table. */
package nl.quarara.esp.layout;

import java.util.TreeMap;

import nl.quarara.esp.renderer.Html;
import nl.quarara.esp.uiobjects.UIObject;

public class ESPGridLayout extends UIObject {
    private static final long serialVersionUID = 1L;
    private final TreeMap<Integer, TreeMap<Integer, UIObject>> cells = new TreeMap<>();

    public void add(UIObject o, int row, int col) {
        addUIObject(o);
        cells.computeIfAbsent(row, r -> new TreeMap<>()).put(col, o);
    }
    public void add(UIObject o, int row, int col, int rowSpan, int colSpan, Object anchor) { add(o, row, col); }
    public void add(UIObject o, int row, int col, int rowSpan, int colSpan, Object anchor, Object fill) { add(o, row, col); }

    public void setColumnWidths(short[] widths) { }
    public void setCellPadding(int p) { }
    public void setCellSpacing(int s) { }
    public void setPaddingTop(int p) { }
    public void setPaddingBottom(int p) { }

    public void replaceUIObject(UIObject old, UIObject replacement) {
        super.replaceUIObject(old, replacement);
        for (TreeMap<Integer, UIObject> row : cells.values()) row.replaceAll((c, o) -> o == old ? replacement : o);
    }

    public void removeAllUIObjects() { super.removeAllUIObjects(); cells.clear(); }

    protected void render(Html h) throws Exception {
        h.raw("<table class=\"grid\">\n");
        for (TreeMap<Integer, UIObject> row : cells.values()) {
            h.raw("<tr>");
            for (UIObject o : row.values()) {
                h.raw("<td>");
                if (getUIObjects().contains(o)) o.renderTo(h);
                h.raw("</td>");
            }
            h.raw("</tr>\n");
        }
        h.raw("</table>\n");
        for (Object o : getUIObjects()) {
            boolean placed = false;
            for (TreeMap<Integer, UIObject> row : cells.values()) placed |= row.containsValue(o);
            if (!placed) ((UIObject) o).renderTo(h);
        }
    }
}
