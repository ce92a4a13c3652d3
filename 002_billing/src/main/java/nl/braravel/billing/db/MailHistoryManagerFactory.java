/*
 * Hands out MailHistoryManager instances by delegating to MailHistoryManager_Impl, either with no
 * argument or with a DBData passed straight through.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.MailHistoryManager_Impl;
import nl.quarara.jsql.DBData;

public class MailHistoryManagerFactory
{
	public static MailHistoryManager getInstance()
	{
		return MailHistoryManager_Impl.getInstance();
	}
	public static MailHistoryManager getInstance(DBData _dbd)
	{
		return MailHistoryManager_Impl.getInstance(_dbd);
	}
}
