/* Stand-in for the in-house object framework (not available here): a manager of persistent objects. */
package nl.quarara.vegas.persistence;

import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.ObjectMeta;

public interface Manager extends ObjectMeta {
    /** The attribute with this Java name, or null when the object has none. */
    AttributeMeta getAttribute(String name);

    /** The objects the query selects (all objects for a query without condition). */
    Collection getCollection(Query query) throws Exception;
}
