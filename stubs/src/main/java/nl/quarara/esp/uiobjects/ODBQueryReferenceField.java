/* Stand-in for the in-house web UI framework (not available here): a reference field whose candidates come from a manager (with its filter) or an ODBQuery. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.vegas.persistence.Manager;

public class ODBQueryReferenceField extends ReferenceField {
    private static final long serialVersionUID = 1L;
    protected Class collectionMemberType;
    private final Manager manager;
    private final ODBQuery query;

    public ODBQueryReferenceField(Manager manager) {
        super(null);
        this.manager = manager;
        this.query = null;
    }

    public ODBQueryReferenceField(ODBQuery query) {
        super(null);
        this.manager = null;
        this.query = query;
    }

    protected CommonTable createSelectionTable() throws Exception {
        ODBTable t = manager != null ? new ODBTable(manager, 15)
                : new ODBTable(new CommonObjectDataReader(collectionMemberType), query, tableFields, 15);
        t.setFilter(filter, null);
        return t;
    }
}
