/* Stand-in for the in-house persistence framework (not available here): the current thread's transaction. */
package nl.quarara.jsql;

public interface DBTransaction {
    void begin() throws Exception;

    void commit() throws Exception;

    void rollback() throws Exception;

    void forceClose();

    boolean isActive();
}
