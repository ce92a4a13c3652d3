/* Stand-in for the in-house web UI framework (not available here): signs off: the session loses its authentication. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;

public class LogoffAction extends Action {
    private static final long serialVersionUID = 1L;

    public LogoffAction() { super("logoff"); }

    public boolean execute(DataObject dataObject) throws Exception {
        dataObject.setSessionAttribute("esp_authenticated", null);
        return true;
    }
}
