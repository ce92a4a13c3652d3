/* Stand-in for the in-house web UI framework (not available here): one object of a table's current page with its row. */
package nl.quarara.esp.util;

import java.io.Serializable;

import nl.quarara.esp.uiobjects.TableRow;

public class CursorEntry implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Object object;
    private TableRow row;

    public CursorEntry(Object object, TableRow row) { this.object = object; this.row = row; }

    public Object getObject() { return object; }
    public TableRow getRow() { return row; }
    public void setRow(Object row) { this.row = (TableRow) row; }
}
