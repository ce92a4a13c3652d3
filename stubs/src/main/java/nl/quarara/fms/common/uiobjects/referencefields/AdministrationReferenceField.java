/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of FMS administrations of the verzorgingsgebied (kind ADM; the verzorgingsgebied is the administration column). */
package nl.quarara.fms.common.uiobjects.referencefields;

public class AdministrationReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public AdministrationReferenceField(String fieldName, String[] tableFields, String[] headerLabels, String[] searchFields, boolean showDescription) {
        super("ADM", fieldName, tableFields, headerLabels, searchFields);
    }

    protected String getVerzorgingsgebied() throws Exception { return ""; }

    protected String getAdministratie() throws Exception { return getVerzorgingsgebied(); }
}
