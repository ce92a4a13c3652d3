/*
 * Stand-in for the in-house financial suite's UI parts (not available here): a lookup of FMS
 * codes. The candidates are rows of table FMSREF (columns SOORT, ADMINISTRATIE, BOEKJAAR, CODE,
 * OMSCHRIJVING) in library FMS of the session's IBM i system, for this field's kind and the
 * administration and book year of the hooks (blank = any). A row is shown as {"1": code,
 * "2": description}; the code is the value, the description the field's description. A selectable-only
 * field takes only a code among those rows.
 */
package nl.quarara.fms.common.uiobjects.referencefields;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.quarara.esp.renderer.Html;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.OutputField;
import nl.quarara.esp.uiobjects.ReferenceField;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.jeelog.Log;

public class FMSReferenceField extends ReferenceField {
    private static final long serialVersionUID = 1L;
    private final String kind;

    public FMSReferenceField(String kind, String fieldName, String[] tableFields, String[] headerLabels, String[] searchFields) {
        super(fieldName);
        this.kind = kind;
        setLanguageCode(fieldName);
        setTableFields(tableFields == null ? new String[] {"1", "2"} : tableFields);
        setTableHeaderLabels(headerLabels == null ? new String[] {fieldName, "description"} : headerLabels);
        setSearchFields(searchFields == null ? new String[] {"1"} : searchFields);
        setValueField("1");
        setDescriptionField("2");
    }

    public String getKind() { return kind; }

    /** The IBM i connection of the session (its system name locates the database). */
    protected Object getAS400Connection() throws Exception { return null; }
    protected String getFKRGAfwijkendeAdministratie() throws Exception { return ""; }
    protected String getFKRGBoekjaar() throws Exception { return ""; }
    protected String getAdministratie() throws Exception { return getFKRGAfwijkendeAdministratie(); }
    protected void updatePanelFromReferenceField() throws Exception { }

    /** A row of the lookup table: an output field per column. */
    protected TableRow createTableRow(Object item) throws Exception {
        TableRow row = new TableRow(item);
        for (Object v : ((Map) item).values()) {
            OutputField f = new OutputField();
            f.setValueAsString(v == null ? "" : v.toString());
            row.addUIObject(f);
        }
        return row;
    }

    protected List<Map<String, String>> getRows() throws Exception {
        List<Map<String, String>> rows = new ArrayList<>();
        Object as400 = getAS400Connection();
        String system = as400 == null ? "localhost" : (String) as400.getClass().getMethod("getSystemName").invoke(as400);
        String adm = blankIfNull(getAdministratie());
        String year = blankIfNull(getFKRGBoekjaar());
        Class.forName("com.ibm.as400.access.AS400JDBCDriver");
        try (Connection c = DriverManager.getConnection("jdbc:as400:" + system + ";libraries=FMS");
             PreparedStatement ps = c.prepareStatement("SELECT CODE, OMSCHRIJVING FROM FMSREF WHERE SOORT = ?"
                     + " AND (ADMINISTRATIE = ? OR ADMINISTRATIE = '') AND (BOEKJAAR = ? OR BOEKJAAR = '') ORDER BY CODE")) {
            ps.setString(1, kind);
            ps.setString(2, adm);
            ps.setString(3, year);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("1", rs.getString(1).trim());
                    m.put("2", rs.getString(2) == null ? "" : rs.getString(2).trim());
                    rows.add(m);
                }
            }
        } catch (java.sql.SQLException e) {
            Log.warn("FMS lookup " + kind + ": " + e.getMessage());
        }
        return rows;
    }

    private static String blankIfNull(String s) { return s == null ? "" : s.trim(); }

    protected CommonTable createSelectionTable() throws Exception {
        final FMSReferenceField field = this;
        return new CollectionTable((Class) null, getRows(), 15) {
            private static final long serialVersionUID = 1L;

            protected TableRow createTableRow(Object item) throws Exception {
                return field.createTableRow(item);
            }
        };
    }

    /** Selectable only: besides the input's own checks, an entered code must be one of the lookup's rows. */
    public String validate() {
        String m = super.validate();
        if (m != null || !isSelectableOnly() || isHidden() || isReadonlyOnPage() || getValue().trim().isEmpty()) return m;
        try {
            for (Map<String, String> r : getRows()) if (r.get("1").equals(getValue().trim())) return null;
        } catch (Exception e) {
            return e.getMessage();
        }
        setInvalidTag();
        return Html.tr("msg-reference-value-not-found") + ": " + Html.tr(getLanguageCode());
    }

    /** Sets the description from the row of the entered code. */
    public void fireChange() throws Exception {
        setDescription("");
        for (Map<String, String> r : getRows()) if (r.get("1").equals(getValue().trim())) setDescription(r.get("2"));
        super.fireChange();
    }
}
