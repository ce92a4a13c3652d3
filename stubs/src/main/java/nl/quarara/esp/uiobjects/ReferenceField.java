/*
 * Stand-in for the in-house web UI framework (not available here): a code field with a
 * description and a lookup button. The lookup opens a window with a table of the candidates;
 * picking a row copies its value field (and description field) into the field.
 */
package nl.quarara.esp.uiobjects;

import java.util.LinkedHashMap;
import java.util.Map;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.renderer.Html;

public class ReferenceField extends Field {
    private static final long serialVersionUID = 1L;
    String description = "";
    String descriptionField;
    int descriptionLength = 30;
    boolean showDescription = true;
    String valueField;
    String[] tableFields;
    String[] tableHeaderLabels;
    String[] searchFields;
    String windowTitle;
    boolean selectableOnly;
    String filter;
    private transient Object selected;
    private Window window;

    public ReferenceField(String name) { super(name); }

    public void setDescription(String description) { this.description = description == null ? "" : description; }
    public void setDescription(Object description) { setDescription(description == null ? null : description.toString()); }
    public String getDescription() { return description; }
    public void setDescriptionField(String f) { descriptionField = f; }
    public void setDescriptionLength(int n) { descriptionLength = n; }
    public void showDescription(boolean b) { showDescription = b; }
    public void setValueField(String f) { valueField = f; }
    public void setTableFields(String[] f) { tableFields = f; }
    public void setTableHeaderSizes(short[] s) { }
    public void setTableHeaderLabels(String[] l) { tableHeaderLabels = l; }
    public void setSearchFields(String[] f) { searchFields = f; }
    public void setWindowTitle(Object title) { windowTitle = title == null ? null : title.toString(); }
    public void setLanguageCode(Object code) { label = code; }
    public String getLanguageCode() { return label == null ? null : label.toString(); }
    public void setSelectableOnly(boolean b) { selectableOnly = b; }
    public boolean isSelectableOnly() { return selectableOnly; }
    public void setFilter(String filter) { this.filter = filter; }
    public String getFilter() { return filter; }
    public Object getSelectedValue() { return selected; }

    /** The table the lookup window shows; subclasses give the candidates. */
    protected CommonTable createSelectionTable() throws Exception {
        return new CollectionTable((Class) null, new java.util.ArrayList(), 15);
    }

    protected void beforeSelectWindowHook(DataObject dataObject) throws Exception { }

    /** Takes value and description from the picked object, then tells the change listeners. */
    protected void getSelectedValue(Object picked) throws Exception {
        selected = picked;
        if (picked == null) return;
        CommonTable reader = createSelectionTable();
        if (valueField != null) {
            Object v = reader.reader.getValue(picked, valueField);
            setValueAsString(v == null ? "" : v.toString().trim());
        }
        if (descriptionField != null) {
            Object d = reader.reader.getValue(picked, descriptionField);
            setDescription(d == null ? "" : d.toString().trim());
        }
        removeInvalidTag();
        fireChange();
    }

    /** Opens the lookup window. */
    public void openSelectWindow(DataObject dataObject) throws Exception {
        beforeSelectWindowHook(dataObject);
        final CommonTable table = createSelectionTable();
        String[] cols = tableFields != null ? tableFields : valueField != null ? new String[] {valueField} : new String[0];
        table.setColumnNames(cols);
        if (tableHeaderLabels != null) table.setColumnLabels(tableHeaderLabels);
        table.setSingleSelectable();
        final ReferenceField field = this;
        window = new Window();
        window.setLabel(windowTitle != null ? windowTitle : getLanguageCode());
        table.setRowListener(new CommonTable.RowListener() {
            private static final long serialVersionUID = 1L;

            public void rowPicked(DataObject d, TableRow row) throws Exception {
                window.closeWindow(d);
                field.getSelectedValue(row.getObject());
            }
        });
        window.add(table.createSearch(searchFields != null ? searchFields : cols, true, false, true));
        window.add(table);
        CloseWindowAction close = new CloseWindowAction(window);
        window.add(close);
        dataObject.addUIObject(window);
    }

    protected void renderInput(Html h) throws Exception {
        super.renderInput(h);
        if (showDescription) h.raw(" ").plain(description.length() > descriptionLength && descriptionLength > 0 ? description.substring(0, descriptionLength) : description);
        if (!isReadonlyOnPage() && !h.isReadOnly()) {
            Action lookup = new Action("...") {
                private static final long serialVersionUID = 1L;

                public boolean execute(DataObject d) throws Exception {
                    openSelectWindow(d);
                    return true;
                }
            };
            h.raw(" ");
            h.button(lookup);
        }
    }
}
