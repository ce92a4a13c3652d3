/* Stand-in for the in-house web UI framework (not available here): closes its window. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;

public class CloseWindowAction extends Action {
    private static final long serialVersionUID = 1L;
    private final Window window;

    public CloseWindowAction(Window window) { super("close"); this.window = window; }

    public boolean execute(DataObject dataObject) {
        return window.closeWindow(dataObject);
    }
}
