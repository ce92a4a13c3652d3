/*
 * Stand-in for the in-house persistence framework (not available here): a where clause and order
 * in attribute names, an optional relation filter with "?name" parameters, turned into a SELECT on
 * an entity's table.
 */
package nl.quarara.jsql.impl;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.quarara.jsql.Query;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class QueryImplementation implements Query {
    private final String where;
    private final String orderBy;
    private String relationFilter;
    private final Map<String, Object> parameters = new HashMap<>();

    public QueryImplementation(String where, String orderBy) {
        this.where = where;
        this.orderBy = orderBy;
    }

    public void setParameter(String name, Object value) {
        parameters.put(name, value);
    }

    public void setRelationFilter(String filter) {
        relationFilter = filter;
    }

    /** Prepares the SELECT of this query on the table of pmd, with its parameters bound. */
    public PreparedStatement prepare(DBConnection dbc, PersistenceMetaData pmd, ConnectionProvider provider)
            throws Exception {
        List<String> names = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(provider.getPrefix())
                .append(pmd.getTableName(provider));
        String condition = "";
        if (!blank(relationFilter)) {
            condition = "(" + pmd.translate(relationFilter, names) + ")";
        }
        if (!blank(where)) {
            condition += (condition.isEmpty() ? "" : " AND ") + "(" + pmd.translate(where, names) + ")";
        }
        if (!condition.isEmpty()) {
            sql.append(" WHERE ").append(condition);
        }
        if (!blank(orderBy)) {
            sql.append(" ORDER BY ").append(pmd.translate(orderBy, null));
        }
        PreparedStatement ps = dbc.getConnection().prepareStatement(sql.toString());
        for (int i = 0; i < names.size(); i++) {
            ps.setObject(i + 1, parameters.get(names.get(i)));
        }
        return ps;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
