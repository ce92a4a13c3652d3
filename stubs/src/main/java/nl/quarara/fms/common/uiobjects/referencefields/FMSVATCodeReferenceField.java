/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of FMS VAT code codes. */
package nl.quarara.fms.common.uiobjects.referencefields;

public class FMSVATCodeReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public FMSVATCodeReferenceField(String fieldName) {
        super("BTW", fieldName, null, null, null);
    }
}
