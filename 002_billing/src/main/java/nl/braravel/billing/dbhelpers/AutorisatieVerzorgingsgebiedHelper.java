/*
 * Looks up authorisation rows that link user codes to data environments. One method lists the rows
 * of the session's user, and the other resolves the users of one named environment. Filter values
 * pass through sqlTekst, which doubles single quotes, before they are put into the query text.
 */
package nl.braravel.billing.dbhelpers;

import java.util.ArrayList;
import java.util.Iterator;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebied;
import nl.braravel.fak.algemeen.db.AutorisatieVerzorgingsgebiedManagerFactory;
import nl.braravel.fak.algemeen.db.Gebruiker;
import nl.braravel.fak.algemeen.db.GebruikerManagerFactory;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;

public class AutorisatieVerzorgingsgebiedHelper {
	
	/**
	 * Returns the data bean of each authorisation row for the session's user code, in query order,
	 * or an empty list when there are none.
	 */
	public static ArrayList getGeautoriseerdeDataOmgevingen() throws Exception
	{
		ArrayList autorisatieVerzorgingsgebieden = 
			(ArrayList)AutorisatieVerzorgingsgebiedManagerFactory.getInstance().getCollection(
					QueryFactory.create(
							"gebruikersCode" + "='" + 
							sqlTekst(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruikersCode()) + "'"));
		
		ArrayList geautoriseerdeDataOmgevingen = new ArrayList();
		Iterator i = autorisatieVerzorgingsgebieden.iterator();
		while (i.hasNext())
		{
			AutorisatieVerzorgingsgebied autorisatie = (AutorisatieVerzorgingsgebied)i.next();
			geautoriseerdeDataOmgevingen.add(autorisatie.getAutorisatieVerzorgingsgebiedDataBean());
		}
		return(geautoriseerdeDataOmgevingen);
	}

	/**
	 * Each authorisation row of the environment is resolved to its user record. A user with
	 * several rows for the same environment is added once per row, and rows whose user code is not
	 * found are skipped without error.
	 */
	public static ArrayList getGeautoriseerdeGebruikers(String dataomgeving) throws Exception
	{
		ArrayList autorisatieVerzorgingsgebieden = 
			(ArrayList)AutorisatieVerzorgingsgebiedManagerFactory.getInstance().getCollection(
					QueryFactory.create(
							"verzorgingsgebiedNaam" + "='" + sqlTekst(dataomgeving) + "'"));
		
		ArrayList geautoriseerdeGebruikers = new ArrayList();
		Iterator i = autorisatieVerzorgingsgebieden.iterator();
		while (i.hasNext())
		{
			AutorisatieVerzorgingsgebied geautoriseerdVerzorgingsgebied = (AutorisatieVerzorgingsgebied)i.next();
			Gebruiker gebruiker;
			try 
			{
				gebruiker = GebruikerManagerFactory.getInstance().findByPrimaryKey(
						geautoriseerdVerzorgingsgebied.getGebruikersCode());
				geautoriseerdeGebruikers.add(gebruiker);
			} catch (FinderException fe)
			{
				// ga gewoon verder - deze bestaat niet in de GEBR tabel.
			}
		}
		return(geautoriseerdeGebruikers);
	}

	/**
	 * Doubles single quotes for use inside the quoted filter, and returns null unchanged.
	 */
	private static String sqlTekst(String waarde)
	{
		if (waarde == null)
		{
			return(null);
		}
		return(waarde.replaceAll("'", "''"));
	}
	
}
