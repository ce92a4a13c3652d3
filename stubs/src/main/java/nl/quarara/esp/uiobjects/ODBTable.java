/*
 * Stand-in for the in-house web UI framework (not available here): a table of persistent
 * objects, read through the manager (getCollection with the table's filter, the chosen
 * predefined filter and their parameters) or through an ODBQuery.
 */
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.esp.util.ObjectDataReader;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.vegas.persistence.Manager;

public class ODBTable extends AbstractTable {
    private static final long serialVersionUID = 1L;
    private final Manager manager;
    private final ODBQuery query;
    private String filter;
    private Map parameters;

    public ODBTable(Manager manager, int pageSize) {
        this(manager, null, pageSize);
    }

    public ODBTable(Manager manager, ObjectDataReader reader, int pageSize) {
        this.manager = manager;
        this.query = null;
        this.reader = reader != null ? reader : new CommonObjectDataReader(null);
        if (pageSize > 0) this.pageSize = pageSize;
        this.objectMeta = manager;
    }

    public ODBTable(ObjectDataReader reader, ODBQuery query, String[] keys, int pageSize) {
        this.manager = null;
        this.query = query;
        this.reader = reader != null ? reader : new CommonObjectDataReader(null);
        if (pageSize > 0) this.pageSize = pageSize;
    }

    public Manager getManager() { return manager; }

    /** The fixed filter, in attribute names; params (a Map) fill its ?name parameters. */
    public void setFilter(String filter, Object params) {
        this.filter = filter;
        this.parameters = params instanceof Map ? (Map) params : null;
    }

    public String getFilter() { return filter; }

    private String where() {
        String f = filter == null || filter.trim().isEmpty() ? null : "(" + filter + ")";
        if (chosenFilter != null && predefinedFilters != null && predefinedFilters.get(chosenFilter) != null) {
            String p = "(" + predefinedFilters.get(chosenFilter) + ")";
            f = f == null ? p : f + " AND " + p;
        }
        return f;
    }

    protected List loadObjects() throws Exception {
        Collection c;
        if (query != null) {
            c = query.fetchData(where(), orderBy, parameters == null ? new HashMap() : parameters, 0);
        } else {
            QueryImplementation q = (QueryImplementation) QueryFactory.create(where());
            if (parameters != null) for (Object k : parameters.keySet()) q.setParameter((String) k, parameters.get(k));
            c = manager.getCollection(q);
        }
        return c == null ? new ArrayList() : new ArrayList(c);
    }

    /** Drops the object from the table (the database is not touched). */
    public void removeObject(Object o) throws Exception {
        for (Object r : new ArrayList(getRows())) if (((TableRow) r).getObject() == o) removeUIObject((TableRow) r, false);
    }
}
