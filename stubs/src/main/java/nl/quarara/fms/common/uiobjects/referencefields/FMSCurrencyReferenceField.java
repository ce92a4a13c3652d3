/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of FMS currency codes. */
package nl.quarara.fms.common.uiobjects.referencefields;

public class FMSCurrencyReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public FMSCurrencyReferenceField(String fieldName) {
        super("VAL", fieldName, null, null, null);
    }
}
