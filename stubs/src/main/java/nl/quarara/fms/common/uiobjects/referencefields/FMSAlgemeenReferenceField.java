/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of general FMS codes of a kind (e.g. DB = day books). */
package nl.quarara.fms.common.uiobjects.referencefields;

public class FMSAlgemeenReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public FMSAlgemeenReferenceField(String kind, String fieldName, String[] tableFields, String[] headerLabels, String[] searchFields, String filter, boolean showDescription) {
        super(kind, fieldName, tableFields, headerLabels, searchFields); showDescription(true);
    }

}
