/* Stand-in for the in-house web UI framework (not available here): turns an entered search value for a key into a filter value. */
package nl.quarara.esp.util;

import java.io.Serializable;

public interface KeyedTransformer extends Serializable {
    Object transform(Object value, Object key);
}
