package nl.braravel.billing.dbhelpers;

import nl.braravel.billing.db.MailAgentSettings;
import nl.braravel.billing.db.MailAgentSettingsManagerFactory;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.jsql.exception.FinderException;

/**
 * The mail agent settings helper
 */
public class MailAgentSettingsHelper {

	/**
	 * Gets the mail agent / scheduler settings.
	 * 
	 * @param dataOmgeving the data omgeving to get the settings for.
	 * @return the mail agent settings instance for given data omgeving.
	 * @throws Exception thrown to indicate that something has gone wrong.
	 */
	public static MailAgentSettings getMailAgentSettings(String dataOmgeving) throws Exception {
		try {		
			MailAgentSettings settings =
				MailAgentSettingsManagerFactory.getInstance().findByPrimaryKey(dataOmgeving);
			return settings;
		} catch (FinderException e) {
			// A missing settings record is turned into a user-facing message key instead of a
			// FinderException.
			throw new UserMessageException("msg-mailagentsettings-niet-gevonden");
		}
	}
	
}
