/* Stand-in for the in-house web UI framework (not available here): the "about" page: application, version, user and extra rows. */
package nl.quarara.esp.adapter;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Label;

public class AboutAdapter extends Adapter {
    private static final long serialVersionUID = 1L;

    public AboutAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
        setSingleton(true);
    }

    protected String getApplicationName() { return ""; }
    protected String getApplicationVersion() { return ""; }
    protected String getUserId() { return ""; }
    protected String getUserDescription() { return ""; }
    protected String[][] getExtraInfo() { return null; }
    protected String getAdapterName() { return "about"; }

    public DataObject main(DataObject dataObject) throws Exception {
        clearScreen(true, false);
        dataObject.addUIObject(new Header("about", "screen_name"));
        ESPGridLayout grid = new ESPGridLayout();
        String[][] rows = {{"application", getApplicationName()}, {"version", getApplicationVersion()},
                {"user-id", getUserId()}, {"user", getUserDescription()}};
        int r = 0;
        for (String[] row : rows) {
            grid.add(new Label(row[0]), r, 0);
            grid.add(new Label(row[1] == null ? "" : row[1]), r++, 1);
        }
        String[][] extra = getExtraInfo();
        if (extra != null) {
            for (String[] row : extra) {
                grid.add(new Label(row[1]), r, 0);
                grid.add(new Label(row[2] == null ? "" : row[2]), r++, 1);
            }
        }
        dataObject.addUIObject(grid);
        dataObject.addUIObject(getCloseAction());
        return dataObject;
    }
}
