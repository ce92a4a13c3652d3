/* Stand-in for the in-house web UI framework (not available here): a table row: selection, context menu, row actions. */
package nl.quarara.esp.uiobjects;

public class TableRow extends CommonRow {
    private static final long serialVersionUID = 1L;
    private boolean selected;
    private boolean selectable = true;
    private ContextMenu contextMenu;

    public TableRow(Object object) { super(object); }

    public void setSelected(boolean selected) { this.selected = selected && selectable; }
    public boolean isSelected() { return selected; }
    public void setSelectable(boolean selectable) { this.selectable = selectable; if (!selectable) selected = false; }
    public boolean isSelectable() { return selectable; }
    public void setContextMenu(ContextMenu menu) { contextMenu = menu; }
    public ContextMenu getContextMenu() { return contextMenu; }
    public void add(Action action) { addUIObject(action); }
    public String getCSSClass() { return cssClass; }
}
