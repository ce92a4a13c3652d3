/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of FMS ledger account codes. */
package nl.quarara.fms.common.uiobjects.referencefields;

public class FMSAccountReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public FMSAccountReferenceField(String fieldName) {
        super("REK", fieldName, null, null, null);
    }
}
