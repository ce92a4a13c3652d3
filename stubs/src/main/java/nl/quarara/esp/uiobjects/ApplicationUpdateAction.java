/* Stand-in for the in-house web UI framework (not available here): the application update item; no update source exists here, so it says so. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;

public class ApplicationUpdateAction extends Action {
    private static final long serialVersionUID = 1L;

    public ApplicationUpdateAction() { super("application-update"); }

    public boolean execute(DataObject dataObject) {
        dataObject.addUIObject(new Message("msg-no-update-available", "alert"));
        return true;
    }
}
