/*
 * Stand-in for the in-house web UI framework (not available here): a table of objects with
 * columns, sorting, paging, selection, search, row click and row actions. Subclasses supply the
 * objects (loadObjects); the table reads column values through its data reader and display
 * transformers. Rendered as an HTML table: a check box per selectable row (sel_<table id>), a
 * pick button per row, the row's context actions as buttons.
 */
package nl.quarara.esp.uiobjects;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.renderer.Html;
import nl.quarara.esp.servlet.Dispatcher;
import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.CursorEntry;
import nl.quarara.esp.util.KeyedTransformer;
import nl.quarara.esp.util.ObjectDataReader;
import nl.quarara.esp.util.Transformer;
import nl.quarara.vegas.meta.ObjectMeta;

public abstract class CommonTable extends UIObject {
    private static final long serialVersionUID = 1L;
    ObjectDataReader reader = new CommonObjectDataReader(null);
    String[] columnNames = new String[0];
    String[] columnLabels;
    String[] columnTypes;
    boolean[] columnSortable;
    Transformer[] displayTransformers;
    Transformer[] keyTransformers;
    String[] visibleColumns;
    String orderBy;
    boolean descending;
    boolean sortable = true;
    int pageSize = 20;
    int page;
    boolean selectable = true;
    boolean multiple;
    ContextMenu contextMenu;
    Action rowAction;
    String textCodeSingle;
    String textCodeMultiple;
    Map inputComponents = new HashMap();
    Map<String, String> search = new LinkedHashMap<>();
    KeyedTransformer searchTransformer;
    ObjectMeta objectMeta;
    /** Told when a row is picked (a maintenance panel). */
    RowListener rowListener;
    private List objects;
    private ArrayList<TableRow> rows = new ArrayList<>();
    private TableRow activeRow;

    public interface RowListener extends java.io.Serializable {
        void rowPicked(DataObject dataObject, TableRow row) throws Exception;
    }

    /** All objects of the table, filtered (not yet searched or sorted). */
    protected abstract List loadObjects() throws Exception;

    public void setRowListener(RowListener l) { rowListener = l; }

    // ---- configuration ----
    public void setColumnNames(String[] names) { columnNames = names == null ? new String[0] : names; }
    public String[] getColumnNames() { return columnNames; }
    public void setColumnLabels(String[] labels) { columnLabels = labels; }
    public void setColumnTooltipCodes(String[] codes) { }
    public void setColumnTypes(String[] types) { columnTypes = types; }
    public void setColumnSizes(short[] sizes) { }
    public void setColumnSortable(boolean[] s) { columnSortable = s; }
    public void setDisplayTransformers(Transformer[] t) { displayTransformers = t; }
    public void setKeyTransformers(Transformer[] t) { keyTransformers = t; }
    public void setVegasObjectMetaData(ObjectMeta meta) { objectMeta = meta; }
    public void orderByColumn(String column) { orderBy = column; }
    public void setDescending(boolean d) { descending = d; }
    public void setSortable(boolean s) { sortable = s; }
    public void setTextCodeSingleObject(String code) { textCodeSingle = code; }
    public void setTextCodeMultipleObjects(String code) { textCodeMultiple = code; }
    public void setHideStatusBar(boolean hide) { }
    public void setIgnoreContext(Boolean ignore) { }
    public void setInputComponents(Map components) { inputComponents = components == null ? new HashMap() : components; }
    public void setContextMenu(ContextMenu menu) { contextMenu = menu; }
    public ContextMenu getContextMenu() { return contextMenu; }
    public void setRowAction(Action action) { rowAction = action; }
    public void setMultipleSelectable() { selectable = true; multiple = true; }
    public void setSingleSelectable() { selectable = true; multiple = false; }
    public void setMultipleSelect(boolean m) { multiple = m; }
    public void setSelectable(boolean s) { selectable = s; }
    public void setAddNumberOfRowsContextMenuItem(boolean b) { }
    public void setAddSelectAllRowsContextMenuItem(boolean b) { }
    public void setAddUnSelectAllRowsContextMenuItem(boolean b) { }
    public void setAutoReload(boolean b) { }
    public void setAutoReload(boolean b, int seconds) { }
    public void postAutoReload() throws Exception { }
    public int getPageSize() { return pageSize; }
    public String getFilterName() { return textCodeMultiple; }

    /** Layout string: "col=width|...|columnsToDisplay=a;b|sortedColumn=a|desc=false". */
    public void setDefaultSettings(String settings) {
        if (settings == null) return;
        for (String part : settings.split("\\|")) {
            int eq = part.indexOf('=');
            if (eq < 0) continue;
            String k = part.substring(0, eq).trim();
            String v = part.substring(eq + 1).trim();
            if (k.equals("columnsToDisplay") && !v.isEmpty()) visibleColumns = v.split(";");
            else if (k.equals("sortedColumn") && !v.isEmpty()) orderBy = v;
            else if (k.equals("desc")) descending = Boolean.parseBoolean(v);
        }
    }

    // ---- data ----
    public void reload() throws Exception {
        objects = null;
        load();
    }

    public void reloadPage() throws Exception { reload(); }

    private void load() throws Exception {
        List all = new ArrayList(loadObjects());
        if (!search.isEmpty()) {
            List kept = new ArrayList();
            for (Object o : all) if (matches(o)) kept.add(o);
            all = kept;
        }
        if (orderBy != null && Arrays.asList(columnNames).contains(orderBy) || orderBy != null && all.size() > 0 && hasValue(all.get(0), orderBy)) {
            Comparator<Object> c = Comparator.comparing(o -> sortKey(o), Comparator.nullsFirst(Comparator.naturalOrder()));
            all.sort(descending ? c.reversed() : c);
        }
        objects = all;
        int pages = Math.max(1, (all.size() + pageSize - 1) / pageSize);
        if (page >= pages) page = pages - 1;
        buildRows();
    }

    private boolean hasValue(Object o, String key) {
        try {
            reader.getValue(o, key);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private Comparable sortKey(Object o) {
        try {
            Object v = reader.getValue(o, orderBy);
            if (v instanceof String) return ((String) v).trim().toLowerCase();
            return v instanceof Comparable ? (Comparable) v : v == null ? null : v.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private boolean matches(Object o) {
        for (Map.Entry<String, String> e : search.entrySet()) {
            try {
                Object v = reader.getValue(o, e.getKey());
                String s = v == null ? "" : v.toString().trim().toLowerCase();
                if (!s.contains(e.getValue().toLowerCase())) return false;
            } catch (Exception ex) {
                return false;
            }
        }
        return true;
    }

    private void buildRows() throws Exception {
        rows = new ArrayList<>();
        cursor = new Cursor();
        int from = page * pageSize;
        for (int i = from; i < Math.min(objects.size(), from + pageSize); i++) {
            cursor.contents.add(new CursorEntry(objects.get(i), null));
        }
        activeRow = null;
        refreshRows();
    }

    /** Makes the rows of the cursor entries that have none (new, or reset by the application). */
    private void refreshRows() throws Exception {
        ArrayList<TableRow> r = new ArrayList<>();
        for (Object o : cursor.contents) {
            CursorEntry e = (CursorEntry) o;
            if (e.getRow() == null) {
                TableRow row = createTableRow(e.getObject());
                row.parent = this;
                postprocesCreatedRow(row);
                e.setRow(row);
            }
            r.add(e.getRow());
        }
        rows = r;
    }

    private Cursor cursor = new Cursor();

    protected TableRow createTableRow(Object object) throws Exception { return new TableRow(object); }
    protected void postprocesCreatedRow(TableRow row) throws Exception { }
    protected TableHeader createTableHeader() throws Exception {
        TableHeader h = new TableHeader();
        for (String c : shownColumns()) h.addUIObject(new Label(labelOf(c)));
        return h;
    }

    private void ensureLoaded() throws Exception {
        if (objects == null) load();
    }

    public ArrayList getRows() {
        try {
            ensureLoaded();
            refreshRows();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return rows;
    }

    protected ArrayList children() { return objects == null ? uiObjects : concat(uiObjects, rows); }

    private static ArrayList concat(List a, List b) {
        ArrayList r = new ArrayList(a);
        r.addAll(b);
        return r;
    }

    public ArrayList getRowsNotHidden() {
        ArrayList r = new ArrayList();
        for (Object o : getRows()) if (!((TableRow) o).isHidden()) r.add(o);
        return r;
    }

    public long getCount() throws Exception {
        ensureLoaded();
        return objects.size();
    }

    public boolean hasElements() throws Exception { return getCount() > 0; }

    /** All objects of the table (after search and sorting). */
    public List getAllObjects() throws Exception {
        ensureLoaded();
        return objects;
    }

    public Cursor getCursor() {
        getRows();
        return cursor;
    }

    public Collection getCursorEntrys() { return getCursor().getContents(); }

    /** The current page's objects with their rows. */
    public static class Cursor implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        final ArrayList contents = new ArrayList();

        public ArrayList getContents() { return contents; }
    }

    public void clearTable() {
        objects = new ArrayList();
        rows = new ArrayList<>();
        cursor = new Cursor();
    }

    public void removeUIObject(UIObject o, boolean recursive) {
        if (rows.remove(o)) {
            objects.remove(((TableRow) o).getObject());
            cursor.contents.removeIf(e -> ((CursorEntry) e).getRow() == o);
        } else {
            super.removeUIObject(o, recursive);
        }
    }

    // ---- selection ----
    public ArrayList getSelectedRows() {
        ArrayList r = new ArrayList();
        for (Object o : getRows()) if (((TableRow) o).isSelected()) r.add(o);
        return r;
    }

    public ArrayList getSelectedRowsIncludingActiveRow() {
        ArrayList r = getSelectedRows();
        if (activeRow != null && !r.contains(activeRow)) r.add(activeRow);
        return r;
    }

    public ArrayList getSelectedObjects() {
        ArrayList r = new ArrayList();
        for (Object o : getSelectedRows()) r.add(((TableRow) o).getObject());
        return r;
    }

    public Object getSelectedObject() {
        ArrayList s = getSelectedRowsIncludingActiveRow();
        return s.isEmpty() ? null : ((TableRow) s.get(0)).getObject();
    }

    public Object getFirstSelectedObject() { return getSelectedObject(); }

    public TableRow getActiveRow() { return activeRow; }
    public void setActiveRow(TableRow row) { activeRow = row; }

    public void selectAll() { for (Object o : getRows()) ((TableRow) o).setSelected(true); }
    public void undoSelections() { for (Object o : getRows()) ((TableRow) o).setSelected(false); activeRow = null; }
    public void unSelect() { undoSelections(); }

    /** The object of the row picked in this request. */
    public static Object getClickedTableRowObject(DataObject dataObject) { return dataObject.getClickedRowObject(); }

    /** Puts the posted selection (row indexes) back. */
    public void applySelection(String[] indexes) {
        if (!selectable) return;
        List<String> sel = indexes == null ? new ArrayList<>() : Arrays.asList(indexes);
        for (int i = 0; i < rows.size(); i++) rows.get(i).setSelected(sel.contains(String.valueOf(i)));
    }

    // ---- search ----
    public SearchPanel createSearch(String[] names, boolean a, boolean b, boolean c) { return new SearchPanel(this, names, null, false); }
    public SearchPanel createSearch(String[] names, String[] labels) { return new SearchPanel(this, names, labels, false); }
    public SearchPanel createSearchWithFilterPanel(String[] names, boolean b) { return new SearchPanel(this, names, null, true); }

    /** Sets the search values (column -> text) and shows the first page that matches. */
    public void search(Map<String, String> values) throws Exception {
        search = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : values.entrySet()) {
            String v = e.getValue();
            if (v == null || v.trim().isEmpty()) continue;
            Object t = searchTransformer == null ? v.trim() : searchTransformer.transform(v.trim(), e.getKey());
            if (t != null && !t.toString().trim().isEmpty()) search.put(e.getKey(), t.toString().trim());
        }
        page = 0;
        reload();
    }

    /** Predefined filters (label key -> filter); tables that query a manager apply the chosen one. */
    Map predefinedFilters;
    String chosenFilter;

    public void setPredefinedFilters(java.util.HashMap filters) { predefinedFilters = filters; }
    public void choosePredefinedFilter(String labelKey) { chosenFilter = labelKey; }

    /** The search inputs and a search button above a table. */
    public static class SearchPanel extends Panel {
        private static final long serialVersionUID = 1L;
        private final CommonTable table;
        private final String[] names;
        private final String[] labels;
        private final ComboBox filterBox;
        private final java.util.Set<InputComponent> started = new java.util.HashSet<>();

        SearchPanel(final CommonTable table, String[] names, String[] labels, boolean withFilters) {
            this.table = table;
            this.names = names == null ? new String[0] : names;
            this.labels = labels;
            filterBox = withFilters ? new ComboBox("filter") : null;
            Action searchAction = new Action("search") {
                private static final long serialVersionUID = 1L;

                public boolean execute(DataObject dataObject) throws Exception {
                    Map<String, String> values = new LinkedHashMap<>();
                    for (int i = 0; i < SearchPanel.this.names.length; i++) values.put(SearchPanel.this.names[i], input(i).getValue());
                    if (filterBox != null) table.choosePredefinedFilter(filterBox.getValue().isEmpty() ? null : filterBox.getValue());
                    table.search(values);
                    return true;
                }
            };
            searchAction.setName("search");
            addUIObject(searchAction);
        }

        private InputComponent input(int i) {
            String n = names[i];
            InputComponent ic = (InputComponent) table.inputComponents.get(n);
            if (ic == null) {
                ic = new Field(n);
                ic.setLabel(labels != null && i < labels.length ? labels[i] : table.labelOf(n));
                table.inputComponents.put(n, ic);
            }
            if (ic instanceof ComboBox && started.add(ic)) {
                // a search box starts with no choice, whatever its options: it searches only on what the user picks
                if (((ComboBox) ic).getOptionByValue("") == null) ic.addUIObject(0, new Option("", ""));
                ((ComboBox) ic).value = ""; // as is: a yes/no box would put its default for a blank
            }
            return ic;
        }

        public void setDefaultInputTransformer(KeyedTransformer t) { table.searchTransformer = t; }

        protected void render(Html h) throws Exception {
            h.open("div", "search");
            if (filterBox != null && table.predefinedFilters != null) {
                if (filterBox.getOptions().isEmpty()) {
                    filterBox.addOption("", "");
                    for (Object k : table.predefinedFilters.keySet()) filterBox.addOption((String) k, (String) k);
                }
                filterBox.renderTo(h);
            }
            for (int i = 0; i < names.length; i++) input(i).renderTo(h);
            renderChildren(h);
            h.close("div");
        }
    }

    // ---- columns ----
    protected List<String> shownColumns() {
        if (visibleColumns == null) return Arrays.asList(columnNames);
        List<String> r = new ArrayList<>();
        for (String c : visibleColumns) if (Arrays.asList(columnNames).contains(c)) r.add(c);
        return r.isEmpty() ? Arrays.asList(columnNames) : r;
    }

    String labelOf(String column) {
        int i = Arrays.asList(columnNames).indexOf(column);
        return columnLabels != null && i >= 0 && i < columnLabels.length && columnLabels[i] != null ? columnLabels[i] : column;
    }

    /** What a cell shows: the reader's value through the column's display transformer. */
    public Object cellValue(Object object, String column) {
        try {
            Object v = reader.getValue(object, column);
            int i = Arrays.asList(columnNames).indexOf(column);
            if (displayTransformers != null && i >= 0 && i < displayTransformers.length && displayTransformers[i] != null) {
                v = displayTransformers[i].transform(v);
            }
            return v;
        } catch (Exception e) {
            return "";
        }
    }

    // ---- export ----
    public byte[] getCSV(boolean header, boolean all, boolean quote, boolean translate) throws Exception {
        StringBuilder sb = new StringBuilder();
        List<String> cols = shownColumns();
        if (header) {
            for (String c : cols) sb.append(Html.tr(labelOf(c))).append(';');
            sb.append("\r\n");
        }
        for (Object o : getAllObjects()) {
            for (String c : cols) {
                Object v = cellValue(o, c);
                String s = v instanceof UIObject ? "" : v == null ? "" : v.toString().trim();
                sb.append(quote ? "\"" + s.replace("\"", "\"\"") + "\"" : s).append(';');
            }
            sb.append("\r\n");
        }
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A plain PDF listing the table (one line per object). */
    public byte[] getPDF(String title) throws Exception {
        List<String> lines = new ArrayList<>();
        lines.add(Html.tr(title));
        List<String> cols = shownColumns();
        StringBuilder hd = new StringBuilder();
        for (String c : cols) hd.append(Html.tr(labelOf(c))).append("  ");
        lines.add(hd.toString());
        for (Object o : getAllObjects()) {
            StringBuilder l = new StringBuilder();
            for (String c : cols) {
                Object v = cellValue(o, c);
                l.append(v instanceof UIObject || v == null ? "" : v.toString().trim()).append("  ");
            }
            lines.add(l.toString());
        }
        return SimplePdf.write(lines);
    }

    public void addDownloadCSVContextAction(final String title) {
        addExportAction("download-csv", title, true);
    }

    public void addDownloadPDFContextAction(final String title) {
        addExportAction("download-pdf", title, false);
    }

    private void addExportAction(String label, final String title, final boolean csv) {
        final CommonTable table = this;
        Action a = new Action(label) {
            private static final long serialVersionUID = 1L;

            public boolean execute(DataObject dataObject) throws Exception {
                nl.quarara.esp.dataobject.BinaryObject b = csv
                        ? new nl.quarara.esp.dataobject.BinaryObject(table.getCSV(true, true, true, true), "text/csv", dataObject)
                        : new nl.quarara.esp.dataobject.BinaryObject(table.getPDF(title), "application/pdf", dataObject);
                b.setName(Html.tr(title) + (csv ? ".csv" : ".pdf"));
                Dispatcher.answer(b);
                return true;
            }
        };
        exportActions.add(a);
    }

    private final List<Action> exportActions = new ArrayList<>();

    // ---- rendering ----
    protected void render(Html h) throws Exception {
        ensureLoaded();
        refreshRows();
        String tid = h.getState().register(this, true);
        List<String> cols = shownColumns();
        TableHeader header = createTableHeader();
        h.raw("<table class=\"table\" id=\"" + tid + "\">\n<tr>");
        if (selectable) h.raw("<th></th>");
        for (int i = 0; i < cols.size(); i++) {
            final String c = cols.get(i);
            h.raw("<th>");
            Object hl = header != null && i < header.getUIObjects().size() ? ((UIObject) header.getUIObjects().get(i)).getLabel() : labelOf(c);
            int ci = Arrays.asList(columnNames).indexOf(c);
            boolean canSort = sortable && (columnSortable == null || ci < 0 || ci >= columnSortable.length || columnSortable[ci]);
            if (canSort) {
                Action sort = new Action(hl == null ? c : hl.toString()) {
                    private static final long serialVersionUID = 1L;

                    public boolean execute(DataObject d) throws Exception {
                        descending = c.equals(orderBy) && !descending;
                        orderBy = c;
                        reload();
                        return true;
                    }
                };
                h.button(sort);
            } else {
                h.plain(hl);
            }
            h.raw(c.equals(orderBy) ? (descending ? " v" : " ^") : "").raw("</th>");
        }
        h.raw("<th></th></tr>\n");
        for (int r = 0; r < rows.size(); r++) {
            final TableRow row = rows.get(r);
            if (row.isHidden()) continue;
            h.raw("<tr" + (row == activeRow ? " class=\"active\"" : "") + ">");
            if (selectable) {
                h.raw("<td>" + (row.isSelectable() ? "<input type=\"checkbox\" name=\"sel_" + tid + "\" value=\"" + r + "\"" + (row.isSelected() ? " checked" : "") + ">" : "") + "</td>");
            }
            for (String c : cols) {
                Object v = cellValue(row.getObject(), c);
                h.raw("<td>");
                if (v instanceof UIObject) ((UIObject) v).renderTo(h);
                else h.raw(Html.esc(v == null ? "" : v.toString().trim()));
                h.raw("</td>");
            }
            h.raw("<td>");
            h.button(new PickAction(this, row));
            ContextMenu menu = row.getContextMenu() != null ? row.getContextMenu() : contextMenu;
            List items = new ArrayList();
            if (menu != null) items.addAll(menu.getUIObjects());
            items.addAll(extraRowActions());
            items.addAll(row.getUIObjects(Action.class, false));
            for (Object o : items) {
                if (o instanceof Action && !((Action) o).isHidden()) h.button(new RowAction(this, row, (Action) o));
            }
            h.raw("</td></tr>\n");
        }
        h.raw("</table>\n");
        int pages = Math.max(1, (objects.size() + pageSize - 1) / pageSize);
        h.raw("<div class=\"paging\">");
        if (page > 0) h.button(pageAction("<", page - 1));
        h.raw(" " + (page + 1) + " / " + pages + " (" + objects.size() + ") ");
        if (page < pages - 1) h.button(pageAction(">", page + 1));
        for (Action a : exportActions) h.button(a);
        h.raw("</div>\n");
    }

    /** Row actions added by the surrounding component (a maintenance panel's context items). */
    protected List extraRowActions() { return rowListener instanceof MaintenancePanel ? ((MaintenancePanel) rowListener).contextItems() : new ArrayList(); }

    private Action pageAction(String label, final int to) {
        return new Action(label) {
            private static final long serialVersionUID = 1L;

            public boolean execute(DataObject d) throws Exception {
                page = to;
                buildRows();
                return true;
            }
        };
    }

    /** Picks a row: it becomes the active (and selected) row; then the row's own action, the table's row action or the surrounding panel. */
    static class PickAction extends Action {
        private static final long serialVersionUID = 1L;
        private final CommonTable table;
        private final TableRow row;

        PickAction(CommonTable table, TableRow row) {
            super("select");
            this.table = table;
            this.row = row;
        }

        public boolean execute(DataObject dataObject) throws Exception {
            table.activeRow = row;
            if (!table.multiple) for (TableRow r : table.rows) r.setSelected(false);
            row.setSelected(true);
            dataObject.setClickedRowObject(row.getObject());
            List own = row.getUIObjects(Action.class, false);
            Action rowAction = own.isEmpty() ? table.rowAction : (Action) own.get(0);
            if (rowAction != null) {
                dataObject.setExecutedActionObject(rowAction);
                Dispatcher.invoke(rowAction, dataObject);
            } else if (table.rowListener != null) {
                table.rowListener.rowPicked(dataObject, row);
            }
            return true;
        }
    }

    /** Runs a context action on a row. */
    static class RowAction extends Action {
        private static final long serialVersionUID = 1L;
        private final CommonTable table;
        private final TableRow row;
        private final Action action;

        RowAction(CommonTable table, TableRow row, Action action) {
            super(action.getLabel() != null && !action.getLabel().isEmpty() ? action.getLabel() : action.getIcon());
            this.table = table;
            this.row = row;
            this.action = action;
            setEnabled(action.isEnabled());
        }

        public boolean execute(DataObject dataObject) throws Exception {
            table.activeRow = row;
            dataObject.setClickedRowObject(row.getObject());
            if (action instanceof ContextAction) ((ContextAction) action).setContextedUIObject(row);
            dataObject.setExecutedActionObject(action);
            Dispatcher.invoke(action, dataObject);
            return true;
        }
    }
}
