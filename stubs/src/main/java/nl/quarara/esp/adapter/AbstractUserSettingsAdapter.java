/* Stand-in for the in-house web UI framework (not available here): the page of the user's settings: the settings store of the session (whose settings it reads, in which context). It keeps no stored settings to maintain. */
package nl.quarara.esp.adapter;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.jsql.UserSettings;

public class AbstractUserSettingsAdapter extends Adapter {
    private static final long serialVersionUID = 1L;

    public AbstractUserSettingsAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
        setSingleton(true);
    }

    protected String getAdapterName() { return "user-settings"; }

    public DataObject main(DataObject dataObject) throws Exception {
        clearScreen(true, false);
        dataObject.addUIObject(new Header("user-settings", "screen_name"));
        UserSettings store = ESPSessionContext.getSettingsStore();
        if (store == null) {
            dataObject.addUIObject(new Label("msg-no-user-settings"));
        } else {
            dataObject.addUIObject(new Label(translate("users") + ": " + String.join(", ", store.getUserids())));
            dataObject.addUIObject(new Label(translate("context") + ": " + store.getContext()));
        }
        dataObject.addUIObject(getCloseAction());
        return dataObject;
    }
}
