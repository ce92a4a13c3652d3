/* Stand-in for the in-house web UI framework (not available here): told when an input's value changed on a post. */
package nl.quarara.esp.uiobjects;

import java.io.Serializable;

public class OnChangeListener implements Serializable {
    private static final long serialVersionUID = 1L;

    public void onChange(UIObject source) { }
}
