/* Stand-in for the in-house web UI framework (not available here): the users signed on in this server, with their session. */
package nl.quarara.esp.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;

public class ActiveUsers {
    /** Session id to {user id, description, sign-on time}. */
    private static final Map<String, Object[]> USERS = new ConcurrentHashMap<>();

    public static void addUser(String userId, String description, Object dataObject) {
        String id = ESPSessionContext.getSessionId();
        if (id != null) USERS.put(id, new Object[] {userId, description, new java.util.Date()});
    }

    public static void removeUser(DataObject dataObject) {
        String id = ESPSessionContext.getSessionId();
        if (id != null) USERS.remove(id);
    }

    public static Map<String, Object[]> getUsers() { return USERS; }
}
