/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of CMS/PRS dimension codes of a kind (HP main project, MW employee, WS kind of work). */
package nl.quarara.fms.common.uiobjects.referencefields;

public class CmsPrsDimensieReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public CmsPrsDimensieReferenceField(String kind, String fieldName, String[] tableFields, String[] headerLabels, String[] searchFields, String[] descriptionFields, boolean showDescription) {
        super(kind, fieldName, tableFields, headerLabels, searchFields);
    }

}
