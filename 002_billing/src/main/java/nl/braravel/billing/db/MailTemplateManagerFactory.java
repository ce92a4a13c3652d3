/*
 * Returns MailTemplateManager implementations from MailTemplateManager_Impl.getInstance, with or
 * without a DBData that is forwarded unchanged.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.MailTemplateManager_Impl;
import nl.quarara.jsql.DBData;

public class MailTemplateManagerFactory
{
	public static MailTemplateManager getInstance()
	{
		return MailTemplateManager_Impl.getInstance();
	}
	public static MailTemplateManager getInstance(DBData _dbd)
	{
		return MailTemplateManager_Impl.getInstance(_dbd);
	}
}
