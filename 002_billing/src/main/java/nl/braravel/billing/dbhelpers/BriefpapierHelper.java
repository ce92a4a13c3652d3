/*
 * Reads letterhead records. It can list all of them, return the stored file bytes for an index,
 * and check that the letterhead set on a usage group still exists.
 */
package nl.braravel.billing.dbhelpers;

import java.util.Collection;

import nl.braravel.billing.db.BriefpapierManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;

public class BriefpapierHelper {

	public static Collection getBriefpapierCollection() throws Exception
	{

		Collection coll = BriefpapierManagerFactory.getInstance().getCollection(
				QueryFactory.create());
		
		return(coll);
	}
	

	public static byte[] getBriefpapier(int index) throws Exception
	{
		return(BriefpapierManagerFactory.getInstance().
				findByPrimaryKey(index).getFile());
	}
	
	/**
	 * An index of 0 or below counts as no letterhead set and is not checked. A positive index with
	 * no record turns the FinderException into a UserMessageException carrying the message key.
	 */
	public static void checkAndPromptIfNotExists(Gebruiksgroep gebruiksgroep) throws Exception
	{
		int index = gebruiksgroep.getGbrGrpIndexBriefpap();
		if (index > 0)
		{
			try
			{			
				BriefpapierManagerFactory.getInstance().
					findByPrimaryKey(index);
			} catch(FinderException fe)
			{
				throw new UserMessageException("msg-briefpapier-ingesteld-bij-gebruiksgroep-niet-gevonden");
			}
		} 
	}
	
	
	
}
