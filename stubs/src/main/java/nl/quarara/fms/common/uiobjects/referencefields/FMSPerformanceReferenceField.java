/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of FMS performance codes. */
package nl.quarara.fms.common.uiobjects.referencefields;

public class FMSPerformanceReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public FMSPerformanceReferenceField(String fieldName) {
        super("PRS", fieldName, null, null, null);
    }
}
