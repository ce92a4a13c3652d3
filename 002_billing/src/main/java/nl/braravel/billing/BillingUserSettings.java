package nl.braravel.billing;

import nl.quarara.jsql.UserSettings;

/**
 * Class Used to store settings for a user. Default all settings will be stored in the general prefernces with the
 * option to overrule these defaults for a certain context. ultimate fallback context is 'algemeen'.
 */
public class BillingUserSettings extends UserSettings {
    private static final long serialVersionUID = 1L;

    /**
     * Every constructor passes "algemeen" as the fallback context, so a setting missing in a
     * specific context comes from the general preferences.
     */
    public BillingUserSettings(String userid) throws Exception {
        super("algemeen", userid);
    }

    public BillingUserSettings(String[] userids) throws Exception {
        super("algemeen", userids);
    }

    /**
     * The given context overrules the "algemeen" defaults for this user.
     */
    public BillingUserSettings(String userid, String context) throws Exception {
        super("algemeen", userid, context);
    }

}
