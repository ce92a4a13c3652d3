/* Stand-in for the in-house web UI framework (not available here): lists the signed-on users. */
package nl.quarara.esp.session;

import java.util.ArrayList;
import java.util.List;

import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.Header;

public class ActiveUserAdapter extends Adapter {
    private static final long serialVersionUID = 1L;

    public ActiveUserAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
        setSingleton(true);
    }

    public static Action createNewActiveUserAdapterAction(boolean all) {
        return new Action("active-users", ActiveUserAdapter.class);
    }

    protected String getAdapterName() { return "active-users"; }

    /** One signed-on user as a table row. */
    public static class User implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        private final Object[] data;

        User(Object[] data) { this.data = data; }

        public String getUserId() { return (String) data[0]; }
        public String getDescription() { return (String) data[1]; }
        public java.util.Date getSince() { return (java.util.Date) data[2]; }
    }

    public DataObject main(DataObject dataObject) throws Exception {
        clearScreen(true, false);
        dataObject.addUIObject(new Header("active-users", "screen_name"));
        List<User> users = new ArrayList<>();
        for (Object[] u : ActiveUsers.getUsers().values()) users.add(new User(u));
        CollectionTable table = new CollectionTable(User.class, users, 50);
        table.setColumnNames(new String[] {"userId", "description", "since"});
        table.setSelectable(false);
        dataObject.addUIObject(table);
        dataObject.addUIObject(getCloseAction());
        return dataObject;
    }
}
