/* Stand-in for the in-house persistence framework (not available here). */
package nl.quarara.jsql;

import nl.quarara.jsql.impl.QueryImplementation;

public class QueryFactory {
    public static Query create() {
        return new QueryImplementation(null, null);
    }

    public static Query create(String where) {
        return new QueryImplementation(where, null);
    }

    public static Query create(String where, String orderBy) {
        return new QueryImplementation(where, orderBy);
    }
}
