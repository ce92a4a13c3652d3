/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of FMS cost centre codes. */
package nl.quarara.fms.common.uiobjects.referencefields;

public class FMSCostCentreReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public FMSCostCentreReferenceField(String fieldName) {
        super("KPL", fieldName, null, null, null);
    }
}
