/* Stand-in for the in-house web UI framework (not available here): reads the values of an object by key. */
package nl.quarara.esp.util;

import java.io.Serializable;

public interface ObjectDataReader extends Serializable {
    Object getValue(Object bean, String key) throws Exception;
    Class getType(String key) throws Exception;
}
