/* Stand-in for the in-house web UI framework (not available here): adjusts an object before it is shown. */
package nl.quarara.esp.util;

import java.io.Serializable;

public interface Decorator extends Serializable {
    void decorate(Object o);
}
