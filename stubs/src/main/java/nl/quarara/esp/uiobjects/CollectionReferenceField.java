/* Stand-in for the in-house web UI framework (not available here): a reference field whose candidates are a collection. */
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionReferenceField extends ReferenceField {
    private static final long serialVersionUID = 1L;
    protected Class collectionMemberType;
    private Collection collection;

    public CollectionReferenceField(Collection collection, Class memberType) {
        super(null);
        this.collection = collection == null ? new ArrayList() : collection;
        this.collectionMemberType = memberType;
    }

    public void setNewCollection(Object collection) {
        this.collection = collection instanceof Collection ? (Collection) collection : new ArrayList();
    }

    protected CommonTable createSelectionTable() {
        return new CollectionTable(collectionMemberType, collection, 15);
    }
}
