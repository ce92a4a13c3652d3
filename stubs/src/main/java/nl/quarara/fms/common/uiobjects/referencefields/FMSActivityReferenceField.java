/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of FMS activity codes. */
package nl.quarara.fms.common.uiobjects.referencefields;

public class FMSActivityReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public FMSActivityReferenceField(String fieldName) {
        super("ACT", fieldName, null, null, null);
    }
}
