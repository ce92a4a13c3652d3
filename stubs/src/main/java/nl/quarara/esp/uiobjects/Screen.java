/* Stand-in for the in-house web UI framework (not available here): the screen of a session: content, windows and messages. */
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;

import nl.quarara.esp.renderer.Html;

public class Screen extends UIObject {
    private static final long serialVersionUID = 1L;

    public void addObject(Object o) {
        if (o instanceof UIObject) addUIObject((UIObject) o);
    }

    protected void render(Html h) throws Exception {
        for (Object o : getUIObjects(Window.class, false)) ((UIObject) o).renderTo(h);
        for (Object o : getUIObjects(Message.class, false)) ((UIObject) o).renderTo(h);
        for (Object o : new ArrayList(uiObjects)) {
            if (!(o instanceof Window) && !(o instanceof Message)) ((UIObject) o).renderTo(h);
        }
        removeUIObjects(Message.class, false);
    }
}
