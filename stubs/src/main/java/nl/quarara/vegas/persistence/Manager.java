/* Stand-in for the in-house object framework (not available here): a manager of persistent objects. */
package nl.quarara.vegas.persistence;

import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.ObjectMeta;

public interface Manager extends ObjectMeta {
    /** The attribute with this Java name, or null when the object has none. */
    AttributeMeta getAttribute(String name);
}
