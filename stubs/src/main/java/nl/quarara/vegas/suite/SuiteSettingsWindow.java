/* Stand-in for the in-house application suite (not available here): a window with each installed application's settings component and a save button (which first checks the inputs of the window). */
package nl.quarara.vegas.suite;

import java.util.Map;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CloseWindowAction;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.suite.beans.Settings;

public class SuiteSettingsWindow extends Window {
    private static final long serialVersionUID = 1L;

    public SuiteSettingsWindow() throws Exception {
        setLabel("suite-settings");
        final Settings settings = Settings.load();
        for (Application app : Suite.getInstalledApplications()) {
            if (!app.hasApplicationSettings()) continue;
            Object s = settings.getApplicationSettings(app.getApplicationName());
            if (s == null) {
                s = app.createApplicationSettings();
                settings.getApplicationSettings().put(app.getApplicationName(), s);
            }
            UIObject component = app.getSettingMaintenenanceUIComponent(s);
            if (component != null) add(component);
        }
        final SuiteSettingsWindow window = this;
        Action save = new Action("save") {
            private static final long serialVersionUID = 1L;

            public boolean execute(DataObject dataObject) throws Exception {
                // what the window shows is saved: every input hands its value on, as a change does
                for (Object input : window.getUIObjects(InputComponent.class, true)) ((InputComponent) input).fireChange();
                Settings.save(settings);
                Suite.reloadSettings();
                window.closeWindow(dataObject);
                return true;
            }
        };
        save.setName("save");
        save.setValidationEnabled(true);
        add(save);
        add(new CloseWindowAction(this));
    }
}
