/* Stand-in for the in-house web UI framework (not available here): the view (skin) switch; plain HTML has one view, so it does nothing. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;

public class ViewAction extends Action {
    private static final long serialVersionUID = 1L;

    public ViewAction() { super("view"); }

    public boolean execute(DataObject dataObject) { return true; }
}
