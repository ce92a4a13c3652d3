/*
 * Answers questions about building blocks. It fetches their text-block lines through
 * TekstblokHelper, tells whether a code has any such lines, and finds a building block by its code
 * together with an article number.
 */
package nl.braravel.billing.dbhelpers;

import java.util.Collection;

import nl.braravel.fak.verzorgingsgebied.db.Bouwsteen;
import nl.braravel.fak.verzorgingsgebied.db.BouwsteenManagerFactory;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.impl.QueryImplementation;

public class BouwsteenHelper {
	
	public static Collection getTekstblokregels(String bouwsteenCode) throws Exception
	{
		Bouwsteen bouwsteen = BouwsteenManagerFactory.getInstance().findByPrimaryKey(bouwsteenCode);
		return(getTekstblokregels(bouwsteen));
	}
	
	public static Collection getTekstblokregels(Bouwsteen bouwsteen) throws Exception
	{
		return(TekstblokHelper.getTekstblokCollectionAsDataBeans(bouwsteen));
	}
	
	/**
	 * True only when the text-block collection is not null and holds at least one line.
	 */
	public static boolean isTekstblokBouwsteen(String bouwsteenCode) throws Exception
	{
		Collection tekstblokregels= getTekstblokregels(bouwsteenCode);
		if ((tekstblokregels != null)&&(tekstblokregels.size()>0))
		{
			return(true);
		} else {
			return(false);
		}
	}
	
	/**
	 * The building block with this code and article number, or null when there is none.
	 */
	public static Bouwsteen getBouwsteen(String bouwsteenCode, String artikelnummer) throws Exception
	{
		// The cast to QueryImplementation gives access to setRelationFilter and setParameter. The
		// values are bound as named parameters rather than concatenated, so no quote doubling is
		// done here.
		QueryImplementation query = (QueryImplementation) QueryFactory.create();
		query.setRelationFilter("bouwsteencode = ?bouwsteencode AND bwstArtikelnummer = ?artikelnummer");
		query.setParameter("bouwsteencode", bouwsteenCode);
		query.setParameter("artikelnummer", artikelnummer);
		return BouwsteenManagerFactory.getInstance().getFirstObject(query);
	}

}
