/* Stand-in for the in-house web UI framework (not available here): told when an input's value changed on a post. */
package nl.quarara.esp.event;

import java.io.Serializable;

import nl.quarara.esp.uiobjects.UIObject;

public interface EventListener extends Serializable {
    void event(UIObject source, String type) throws Exception;
}
