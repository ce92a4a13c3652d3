/*
 * Builds and renumbers the text block lines and invoice lines of a standard invoice. Free text is
 * cut into text block beans keyed by user group, nine-position right-aligned debtor number,
 * invoice number and text block code. bestaatTekstblokRegel uses the same key to find lines for
 * replacing or renumbering, so every key value must be formatted the same way on both sides.
 * Invoice lines come from the screen's table when one is given, or from the database otherwise.
 * Renumbering them also moves the text block lines whose code is a text block line's number, and
 * the last edited standard invoice number is kept in a static field shared by all callers.
 */
package nl.braravel.billing.dbhelpers;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.StandaardFactuurConnector;
import nl.braravel.billing.connectors.TekstblokConnector;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.Tekstblok;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokDataBean;

public class StandaardFactuurHelper
{
	/**
	 * Maximum length of one stored text block line; longer text lines are cut into pieces of this
	 * size.
	 */
	private static int tekstblokRegel = 198;
	/**
	 * Static, so one value is shared by every caller in the process.
	 */
	private static int activeInvoiceNr;

	/**
	 * Replaces, inside the given collection, all text block lines of this invoice and code with
	 * lines built from the text, and returns that same collection.
	 */
	public static Collection createOrReplaceTekstblokregelDataBeans(Collection tekstblokCollection, StandaardFactuur factuur, String tekstblokcode, String text) throws Exception
	{
		//Tekstblokregels met bestaande tekstblokcode slopen
		Iterator it = tekstblokCollection.iterator();
		while(it.hasNext())
		{
			TekstblokDataBean tekstblokDataBean =(TekstblokDataBean)it.next();
			if(bestaatTekstblokRegel(factuur, tekstblokcode, tekstblokDataBean))
			{
				// Removing through the iterator keeps the loop valid while the collection shrinks.
				it.remove();
			}
		}		
				
		// StringTokenizer returns no empty tokens, so consecutive newlines yield no line; only a
		// line of spaces trims to empty, and it is stored as one space.
		StringTokenizer stringTokenizer = new StringTokenizer(text, "\n");
		int regelNummer=0;
		while (stringTokenizer.hasMoreTokens())
		{
			regelNummer++;
			String textRecord = stringTokenizer.nextToken();
			textRecord = textRecord.trim();
			if (textRecord.length() == 0)
			{
				textRecord = " ";
			}
			//Te lange regels opsplitsen in stukken van tekstblokRegel tekens
			if (textRecord.length() > tekstblokRegel)
			{
				// With 400 characters and regelNummer n, pieces of 198, 198 and 4 characters get
				// numbers n, n+1 and n+2, and the next text line continues at n+3.
				int beginIndex = 0;
				int endIndex = tekstblokRegel;
				while (endIndex < textRecord.length())
				{
					tekstblokCollection.add(createTekstblokregelDataBean(factuur, regelNummer, tekstblokcode, textRecord.substring(beginIndex, endIndex)));
					beginIndex = endIndex;
					endIndex = endIndex + tekstblokRegel;
					regelNummer++;
				}
				tekstblokCollection.add(createTekstblokregelDataBean(factuur, regelNummer, tekstblokcode, textRecord.substring(beginIndex)));
			}
			else
			{
				tekstblokCollection.add(createTekstblokregelDataBean(factuur, regelNummer, tekstblokcode, textRecord));
			}
		}
		return tekstblokCollection;
	}
	
	public static boolean bestaatTekstblokRegel(StandaardFactuur factuur, String tekstblokcode, TekstblokDataBean tekstblokDataBean ) throws Exception
	{
		// All four parts must match exactly. The debtor number is right-aligned to 9 positions
		// here just as createTekstblokregelDataBean stores it; otherwise no stored line would
		// match.
		return tekstblokDataBean.getGebruiksgroepcode().equals(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode()) && 
				tekstblokDataBean.getFktDebiteurnummer().equals(Formathelper.getRightAlignedValue(factuur.getStdFDebiteurnummer(), 9)) && 
				tekstblokDataBean.getFktConceptNummer().equals(factuur.getStdFNummer()) &&
				tekstblokDataBean.getTekstblokkode().equals(tekstblokcode);		
	}
		
	private static TekstblokDataBean createTekstblokregelDataBean(StandaardFactuur factuur, int regelNummer, String tekstblokcode, String text) throws Exception
	{
		// Returns null when either the text or the invoice is null.
		if (text != null && factuur != null)
		{
			TekstblokDataBean bean = new TekstblokDataBean();
			bean.setGebruiksgroepcode(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode());
			bean.setFktConceptNummer(factuur.getStdFNummer());
			bean.setFktDebiteurnummer(Formathelper.getRightAlignedValue(factuur.getStdFDebiteurnummer(), 9));
			bean.setTekstblokkode(tekstblokcode);
			bean.setRegelnummer(regelNummer);
			bean.setTekstRegel(text);
			
			return bean;
		}
		return null;
	}
	
	public static String getTekstblokregels(Collection tekstblokCollection) throws Exception
	{
		// The lines' texts are appended in iteration order with no separator between them.
		StringBuffer stringBuffer = new StringBuffer();
		
		Iterator tekstblokIterator = tekstblokCollection.iterator();
		while (tekstblokIterator.hasNext())
		{
			Tekstblok object =(Tekstblok)tekstblokIterator.next();
			stringBuffer.append(object.getTekstRegel());
		}
		return stringBuffer.toString();
	}
	
	/**
	 * Gives the lines the numbers 2, 4, 6 and so on in list order, each formatted with the pattern
	 * 00000.
	 */
	public static void hernummerFactuurregels(BillingCollectionTable table, StandaardFactuur factuur, Collection tekstblokCollection) throws Exception
	{
		if(factuur != null && table != null)
		{
			ArrayList factuurregels = getFactuurregelsAsBeans(table, factuur);
			Iterator it = factuurregels.iterator();
			int nummer = 0;
			while(it.hasNext())
			{
				nummer = nummer + 2;
				StandaardFactuurregelDataBean factuurregelDataBean =(StandaardFactuurregelDataBean)it.next();
				String nieuwNummer = Formathelper.getFormattedNumber("00000", nummer);
				//Als het een tekstblok is: de bijbehorende tekstblokregels ook hernummeren
				if(StandaardFactuurregelHelper.isTekstblokRegel(factuurregelDataBean))
				{
					// Text block lines are matched on the line's old number, which is why the new
					// number is set on the line only after this loop. The matching text block
					// lines take the new number as their code.
					Iterator it2 = tekstblokCollection.iterator();
					while(it2.hasNext())
					{
						TekstblokDataBean tekstblokDataBean = (TekstblokDataBean)it2.next();
						if(bestaatTekstblokRegel(factuur, factuurregelDataBean.getStdFrNummer(), tekstblokDataBean))
						{
							tekstblokDataBean.setTekstblokkode(nieuwNummer);	
						}
					}
				}
				factuurregelDataBean.setStdFrNummer(nieuwNummer);					
			}
			// The table is reloaded only once every line has its new number.
			table.reload();
		}		
	}
	
	/**
	 * With a table, its current beans are returned, even when there are none. Without a table, the
	 * stored lines are read and turned into beans. With no invoice, an empty list is returned.
	 */
	public static ArrayList getFactuurregelsAsBeans(BillingCollectionTable table, StandaardFactuur factuur) throws Exception
	{
		if(factuur != null)
		{
			ArrayList factuurregelDataBeans = new ArrayList();
			if(table != null)
			{
				Collection factuurregelDataBeansInCollectionTable = table.getCollection();
				if(factuurregelDataBeansInCollectionTable.size() > 0)
				{
					for (Iterator iterator = factuurregelDataBeansInCollectionTable.iterator(); iterator.hasNext();)
					{
						StandaardFactuurregelDataBean factuurregel = (StandaardFactuurregelDataBean)iterator.next();	
						factuurregelDataBeans.add(factuurregel);
					}
				}
			}
			else
			{
				//Geen tabel: de opgeslagen factuurregels uit de database halen
				Collection factuurregels = StandaardFactuurConnector.getInstance().getSavedFactuurregels(factuur);
				for (Iterator iterator = factuurregels.iterator(); iterator.hasNext();)
				{
					StandaardFactuurregel factuurregel = (StandaardFactuurregel)iterator.next();	
					factuurregelDataBeans.add(factuurregel.getStandaardFactuurregelDataBean());
				}
			}
			return factuurregelDataBeans;
		}
		return new ArrayList(0);
	}
	
	public static ArrayList getTekstblokRegelsAsBeans(Collection collection, StandaardFactuur factuur) throws Exception
	{
		ArrayList tekstblokDataBeans = new ArrayList();
		if(factuur != null)
		{
			if(collection != null && collection.size() > 0)
			{
				for (Iterator iterator = collection.iterator(); iterator.hasNext();)
				{
					TekstblokDataBean tekstblokRegel = (TekstblokDataBean)iterator.next();	
					tekstblokDataBeans.add(tekstblokRegel);
				}
			}
			// The given beans come first, followed by the invoice's stored text block lines. The
			// stored debtor numbers are right-aligned to 9 positions so they compare equal to the
			// keys bestaatTekstblokRegel builds.
			Collection tekstblokRegels = TekstblokConnector.getInstance().getTekstblokRegels(factuur);
			for (Iterator iterator = tekstblokRegels.iterator(); iterator.hasNext();)
			{
				Tekstblok tekstblokRegel =(Tekstblok)iterator.next();
				TekstblokDataBean tekstblokDataBean = tekstblokRegel.getTekstblokDataBean();
				tekstblokDataBean.setFktDebiteurnummer(Formathelper.getRightAlignedValue(tekstblokDataBean.getFktDebiteurnummer(), 9));
				tekstblokDataBeans.add(tekstblokDataBean);
			}
		}
		return tekstblokDataBeans;
	}
	
	public static int getLaatstGebruiktFactuurregelNummer(StandaardFactuur factuur, Collection factuurregelDataBeans) throws Exception
	{
		// a new invoice (none yet) has only the lines added on its screen
		int nummer = factuur != null ? factuur.getStdFHoogsteFaktuurRgl() : 0;
		Iterator iterator = factuurregelDataBeans.iterator();
		while(iterator.hasNext())
		{
			StandaardFactuurregelDataBean factuurregel = (StandaardFactuurregelDataBean)iterator.next();
			int gebruiktNummer = Integer.parseInt(factuurregel.getStdFrNummer().trim());
			if(gebruiktNummer > nummer)
			{
				nummer = gebruiktNummer;
			}
		}
		return nummer;
	}
	
	public static String getTimeStampForFile()
	{
		// Timestamp.toString gives the date, time and fractional seconds. Removing the colons
		// leaves the date, a space, the time digits and the fraction.
		Timestamp timeStamp = new Timestamp(Calendar.getInstance().getTimeInMillis());
		return timeStamp.toString().replaceAll(":", "");
	}

	/**
	 * Writes the shared static field, so any later call from anywhere overwrites it.
	 */
	public static void setLaatstBewerktStandaardFactuurnummer(int nummer)
	{
		activeInvoiceNr = nummer;
	}
		
	public static int getLaatstBewerktStandaardFactuurnummer()
	{
		return activeInvoiceNr;
	}
}
