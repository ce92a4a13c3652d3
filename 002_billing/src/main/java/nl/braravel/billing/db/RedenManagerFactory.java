/*
 * Returns RedenManager implementations from RedenManager_Impl.getInstance, forwarding an optional
 * DBData unchanged.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.RedenManager_Impl;
import nl.quarara.jsql.DBData;

public class RedenManagerFactory
{
	public static RedenManager getInstance()
	{
		return RedenManager_Impl.getInstance();
	}
	public static RedenManager getInstance(DBData _dbd)
	{
		return RedenManager_Impl.getInstance(_dbd);
	}
}
