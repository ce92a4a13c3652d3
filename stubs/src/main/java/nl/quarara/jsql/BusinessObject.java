/* Stand-in for the in-house persistence framework (not available here): a persistent entity. */
package nl.quarara.jsql;

public interface BusinessObject extends nl.quarara.vegas.persistence.BusinessObject {
    void delete() throws Exception;

    void refreshData() throws Exception;

    void preSet() throws Exception;
}
