/*
 * Looks up route table rows for the session's current data environment: all rows, one row by
 * primary key, or whether a row with the same route code and user group already exists. It also
 * lists the names of the route table's field attributes, minus an exclude set. Each query reads
 * the data environment from the session bean, and the key lookup also reads the user group code
 * from it, so a session must be in place before any call.
 */
package nl.braravel.billing.dbhelpers;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.Routetabel;
import nl.braravel.billing.db.RoutetabelDataBean;
import nl.braravel.billing.db.RoutetabelManagerFactory;
import nl.braravel.billing.db.RoutetabelPK;
import nl.braravel.billing.util.helpers.KeySetExcludeHelper;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

public class RoutetabelHelper
{

	/**
	 * Collects only the names of attributes that are FieldMeta instances; other AttributeMeta
	 * kinds are skipped, as is any name in the route table exclude set. The set is empty when
	 * every field is excluded.
	 */
	public static HashSet getRoutetabelFieldKeySet()throws Exception
	{
		HashSet keys = new HashSet();
		AttributeMeta[] meta = RoutetabelManagerFactory.getInstance().getAttributes();
		for (int i = 0; i < meta.length; i++)
		{
			if(meta[i] instanceof FieldMeta)
			{
				if(!KeySetExcludeHelper.getRoutetabelExcludeKeySet().contains(meta[i].getName()))
				{
					keys.add(meta[i].getName());
				}
			}
		}
		return keys;
	}
	
	/**
	 * Scans every route table of the current data environment and returns true at the first one
	 * whose route code and user group both equal the new bean's, ignoring case, so "ab" matches
	 * "AB".
	 */
	public static boolean bestaatAl(RoutetabelDataBean nieuweRoutetabel) throws Exception
	{
		Collection bestaandeRouteTabellen = getRouteTabellen();
		Iterator iterator = bestaandeRouteTabellen.iterator();
		while(iterator.hasNext())
		{
			Routetabel bestaandeRouteTabel = (Routetabel)iterator.next();
			//Een exception tijdens het vergelijken wordt genegeerd: de tabel wordt dan overgeslagen
			try
			{
				if(nieuweRoutetabel.getRouteCode().equalsIgnoreCase(bestaandeRouteTabel.getRouteCode()))
				{
					if(nieuweRoutetabel.getGebruiksgroep().equalsIgnoreCase(bestaandeRouteTabel.getGebruiksgroep()))
					{
						return true;
					}					
				}				
			}catch(Exception e){}
		}
		return false;
	}
	
	public static Collection getRouteTabellen() throws Exception
	{
		String dataOmgeving = BillingConnectionHelper.getFAKSessionBean().getDataOmgeving();
		// Single quotes in the environment value are doubled before it goes into the quoted
		// filter, so O'X becomes O''X and stays one literal.
		return RoutetabelManagerFactory.getInstance().getCollection(QueryFactory.create("dataOmgeving='"+escapeLiteral(dataOmgeving)+"'"));
	}
	
	private static String escapeLiteral(String value)
	{
		return value == null ? null : value.replaceAll("'", "''");
	}
	
	public static Routetabel getRouteTabel(String routeCode) throws Exception
	{
		RoutetabelPK key = new RoutetabelPK();
		key.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
		key.setGebruiksgroep(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode());
		key.setRouteCode(routeCode);
		try
		{
			return RoutetabelManagerFactory.getInstance().findByPrimaryKey(key);
		}
		catch (FinderException e)
		{
			// A missing row yields null instead of an exception, so callers must check for null;
			// any other exception still reaches the caller.
			return null;
		}
	}
}
