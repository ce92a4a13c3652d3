/*
 * Stand-in for the in-house persistence framework (not available here): the settings of one or
 * more users, looked up in the current context with a fallback context behind it.
 */
package nl.quarara.jsql;

import java.io.Serializable;

public class UserSettings implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String fallbackContext;
    private final String[] userids;
    private String context;

    public UserSettings(String fallbackContext, String userid) throws Exception {
        this(fallbackContext, new String[] {userid});
    }

    public UserSettings(String fallbackContext, String[] userids) throws Exception {
        this.fallbackContext = fallbackContext;
        this.userids = userids.clone();
        this.context = fallbackContext;
    }

    public UserSettings(String fallbackContext, String userid, String context) throws Exception {
        this(fallbackContext, new String[] {userid});
        this.context = context;
    }

    /** The users whose settings are read, in order of precedence. */
    public String[] getUserids() {
        return userids.clone();
    }

    public String getContext() {
        return context;
    }

    /** The context settings are read in; an empty one means the fallback context. */
    public void setContext(String context) {
        this.context = context == null || context.isEmpty() ? fallbackContext : context;
    }
}
