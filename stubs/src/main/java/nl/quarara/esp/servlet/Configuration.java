/*
 * Stand-in for the in-house web UI framework (not available here): the dispatcher servlet's
 * configuration, from its init parameters.
 */
package nl.quarara.esp.servlet;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Configuration implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Map<String, String> values = new HashMap<>();

    public Configuration(Map<String, String> values) {
        this.values.putAll(values);
    }

    public String get(String key) { return values.get(key); }

    public String getApplicationName() { return values.getOrDefault("applicationName", "billing"); }
    public String getTextCodesPath() { return values.getOrDefault("textCodesPath", "textcodes"); }
    public String getWebAppURL() { return values.getOrDefault("webAppURL", ""); }
    public String getHelpPrefix() { return values.getOrDefault("helpPrefix", "%WEBAPPURL%"); }
    public boolean helpEnabled() { return Boolean.parseBoolean(values.get("helpEnabled")); }
    public String getLoginAdapter() { return values.get("loginAdapter"); }
    public String getMainAdapter() { return values.get("mainAdapter"); }
    public String getMenuBar() { return values.get("menuBar"); }
    public String getEventListenerFactory() { return values.get("eventListenerFactory"); }
    public String getRenderer() { return values.get("renderer"); }
}
