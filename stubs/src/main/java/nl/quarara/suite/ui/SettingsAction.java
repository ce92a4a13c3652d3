/* Stand-in for the in-house application suite (not available here): the menu item that shows the settings of the installed applications. */
package nl.quarara.suite.ui;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.vegas.suite.SuiteSettingsWindow;

public class SettingsAction extends Action {
    private static final long serialVersionUID = 1L;

    public SettingsAction() { super("suite-settings"); }

    public boolean execute(DataObject dataObject) throws Exception {
        Window w = new SuiteSettingsWindow();
        dataObject.addUIObject(w);
        return true;
    }
}
