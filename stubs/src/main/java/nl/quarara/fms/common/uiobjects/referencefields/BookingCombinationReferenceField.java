/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of FMS booking combinations. */
package nl.quarara.fms.common.uiobjects.referencefields;

public class BookingCombinationReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public BookingCombinationReferenceField(String kind, String fieldName, String[] tableFields, String[] headerLabels, String[] searchFields, String filter, boolean showDescription) {
        super(kind, fieldName, tableFields, headerLabels, searchFields);
    }

}
