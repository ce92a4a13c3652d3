/* Stand-in for the in-house web UI framework (not available here): turns a value into what a table cell shows. */
package nl.quarara.esp.util;

import java.io.Serializable;

public interface Transformer extends Serializable {
    Object transform(Object value);
}
