/* Stand-in for the in-house web UI framework (not available here): the HTTP session bound to the current thread. */
package nl.quarara.esp.servlet;

import javax.servlet.http.HttpSession;

import nl.quarara.esp.uiobjects.Screen;
import nl.quarara.jsql.UserSettings;

public class ESPSessionContext {
    private static final ThreadLocal<HttpSession> SESSION = new ThreadLocal<>();

    public static void setSession(HttpSession session) {
        if (session == null) SESSION.remove(); else SESSION.set(session);
    }

    public static HttpSession getSession() { return SESSION.get(); }

    public static Object getSessionAttribute(String name) {
        HttpSession s = SESSION.get();
        return s == null ? null : s.getAttribute(name);
    }

    public static void setSessionAttribute(String name, Object value) {
        HttpSession s = SESSION.get();
        if (s != null) s.setAttribute(name, value);
    }

    public static void removeSessionAttribute(String name) {
        HttpSession s = SESSION.get();
        if (s != null) s.removeAttribute(name);
    }

    public static String getSessionId() {
        HttpSession s = SESSION.get();
        return s == null ? null : s.getId();
    }

    /** The session's state; created on first use. */
    public static ESPState getState() {
        ESPState st = (ESPState) getSessionAttribute("esp_state");
        if (st == null && SESSION.get() != null) {
            st = new ESPState();
            setSessionAttribute("esp_state", st);
            setSessionAttribute("esp_scr&8n%", st.screen);
        }
        return st;
    }

    public static Screen getScreen() {
        ESPState st = getState();
        return st == null ? null : st.screen;
    }

    public static UserSettings getSettingsStore() {
        return (UserSettings) getSessionAttribute("vgsttngsstr");
    }

    public static void setSettingStore(UserSettings settings) {
        setSessionAttribute("vgsttngsstr", settings);
    }
}
