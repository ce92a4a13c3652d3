/* Stand-in for the in-house persistence framework (not available here): what the framework calls on an entity implementation. */
package nl.quarara.jsql;

public interface BusinessObject_Impl {
    boolean isDeleted();

    void save() throws Exception;

    Object addCachedRelationObject(String relation, Object object);

    void clearCachedRelation(String relation);
}
