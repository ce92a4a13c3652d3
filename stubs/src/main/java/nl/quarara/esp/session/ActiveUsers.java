/* Stand-in for the in-house web UI framework (not available here): the users signed on in this server, with their session. */
package nl.quarara.esp.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;

public class ActiveUsers {
    /** Session id to {user id, description, sign-on time}. */
    private static final Map<String, Object[]> USERS = new ConcurrentHashMap<>();

    /** Adds the session's user; the user is forgotten when the session ends (the container unbinds its attributes). */
    public static void addUser(String userId, String description, Object dataObject) {
        final HttpSession session = ESPSessionContext.getSession();
        if (session == null) return;
        final String id = session.getId();
        session.setAttribute("esp_active_user", new HttpSessionBindingListener() {
            public void valueBound(HttpSessionBindingEvent e) { }
            public void valueUnbound(HttpSessionBindingEvent e) { USERS.remove(id); }
        });
        USERS.put(id, new Object[] {userId, description, new java.util.Date()});
    }

    public static void removeUser(DataObject dataObject) {
        String id = ESPSessionContext.getSessionId();
        if (id != null) USERS.remove(id);
    }

    public static Map<String, Object[]> getUsers() { return USERS; }
}
