/* Stand-in for the in-house web UI framework (not available here): a table of the objects of a collection in memory. */
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nl.quarara.esp.util.CommonObjectDataReader;
import nl.quarara.vegas.meta.ObjectMeta;

public class CollectionTable extends AbstractTable {
    private static final long serialVersionUID = 1L;
    private ArrayList collection = new ArrayList();

    public CollectionTable(Class beanClass, Collection collection, int pageSize) {
        this(new CommonObjectDataReader(beanClass), collection, pageSize);
    }

    public CollectionTable(ObjectMeta meta, Collection collection, int pageSize) {
        this(new CommonObjectDataReader(null), collection, pageSize);
        this.objectMeta = meta;
    }

    public CollectionTable(CommonObjectDataReader reader, Collection collection, int pageSize) {
        this.reader = reader;
        if (collection != null) this.collection = new ArrayList(collection);
        if (pageSize > 0) this.pageSize = pageSize;
    }

    protected List loadObjects() { return collection; }

    public Collection getCollection() { return collection; }

    public void setNewCollection(Class beanClass, ArrayList collection, int pageSize) throws Exception {
        if (beanClass != null) this.reader = new CommonObjectDataReader(beanClass);
        this.collection = collection == null ? new ArrayList() : new ArrayList(collection);
        if (pageSize > 0) this.pageSize = pageSize;
        reload();
    }

    public void addObject(Object o) throws Exception { collection.add(o); reload(); }
    public void addObjects(ArrayList objects) throws Exception { collection.addAll(objects); reload(); }
    public void removeObject(Object o) throws Exception { collection.remove(o); reload(); }
    public void clear() throws Exception { collection.clear(); reload(); }
}
