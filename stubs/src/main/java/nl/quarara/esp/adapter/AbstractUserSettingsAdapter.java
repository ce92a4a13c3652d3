/* Stand-in for the in-house web UI framework (not available here): the page of the user's stored settings (the settings store of the session). */
package nl.quarara.esp.adapter;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Label;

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
        Object store = ESPSessionContext.getSettingsStore();
        dataObject.addUIObject(new Label(store == null ? "msg-no-user-settings" : store.toString()));
        dataObject.addUIObject(getCloseAction());
        return dataObject;
    }
}
