/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of FMS book year codes. */
package nl.quarara.fms.common.uiobjects.referencefields;

public class BookyearReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public BookyearReferenceField(String fieldName) {
        super("BKJ", fieldName, null, null, null);
    }
}
