/*
 * Stand-in for the in-house persistence framework (not available here): what the framework calls on an entity
 * implementation. Entities are serializable: the invoice run keeps the invoice it works on in its process row.
 */
package nl.quarara.jsql;

public interface BusinessObject_Impl extends java.io.Serializable {
    boolean isDeleted();

    void save() throws Exception;

    Object addCachedRelationObject(String relation, Object object);

    void clearCachedRelation(String relation);
}
