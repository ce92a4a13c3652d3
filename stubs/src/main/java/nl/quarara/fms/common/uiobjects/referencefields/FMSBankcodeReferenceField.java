/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of FMS bank code codes. */
package nl.quarara.fms.common.uiobjects.referencefields;

public class FMSBankcodeReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public FMSBankcodeReferenceField(String fieldName) {
        super("BNK", fieldName, null, null, null);
    }
}
