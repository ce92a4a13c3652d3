/*
 * Returns RouteLocatieManager implementations from RouteLocatieManager_Impl.getInstance, with or
 * without a DBData that is forwarded unchanged.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.RouteLocatieManager_Impl;
import nl.quarara.jsql.DBData;

public class RouteLocatieManagerFactory
{
	public static RouteLocatieManager getInstance()
	{
		return RouteLocatieManager_Impl.getInstance();
	}
	public static RouteLocatieManager getInstance(DBData _dbd)
	{
		return RouteLocatieManager_Impl.getInstance(_dbd);
	}
}
