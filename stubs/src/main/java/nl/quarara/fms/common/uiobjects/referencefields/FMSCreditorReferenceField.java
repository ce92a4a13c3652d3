/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of FMS creditor codes. */
package nl.quarara.fms.common.uiobjects.referencefields;

public class FMSCreditorReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public FMSCreditorReferenceField(String fieldName) {
        super("CRE", fieldName, null, null, null);
    }
}
