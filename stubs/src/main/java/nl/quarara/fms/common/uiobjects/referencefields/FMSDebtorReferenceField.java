/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of FMS debtor codes. */
package nl.quarara.fms.common.uiobjects.referencefields;

public class FMSDebtorReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public FMSDebtorReferenceField(String fieldName) {
        super("DEB", fieldName, null, null, null);
    }
}
