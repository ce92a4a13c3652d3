/* Stand-in for the in-house persistence framework (not available here): told of the end of a transaction. */
package nl.quarara.jsql;

public interface DBTransactionListener {
    void commit() throws Exception;

    void rollback(boolean includeBOFields) throws Exception;
}
