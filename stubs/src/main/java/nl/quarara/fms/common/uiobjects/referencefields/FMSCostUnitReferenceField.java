/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of FMS cost unit codes. */
package nl.quarara.fms.common.uiobjects.referencefields;

public class FMSCostUnitReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public FMSCostUnitReferenceField(String fieldName) {
        super("KDR", fieldName, null, null, null);
    }
}
