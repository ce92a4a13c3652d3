/* Stand-in for the in-house financial suite's UI parts (not available here): lookup of CMS/PRS sub projects (kind SP). */
package nl.quarara.fms.common.uiobjects.referencefields;

public class CmsPrsSubProjectReferenceField extends FMSReferenceField {
    private static final long serialVersionUID = 1L;

    public CmsPrsSubProjectReferenceField(Object invoiceLine, String name, String fieldName, String[] tableFields, String[] headerLabels, String[] searchFields, String[] descriptionFields) {
        super("SP", fieldName, tableFields, headerLabels, searchFields);
    }

}
