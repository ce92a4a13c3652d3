/*
 * Converts standard closing texts between one editable text and stored, numbered lines. Text is
 * cut into lines of at most 72 characters, numbered from 1, or from 101 for automatic text, and
 * stored lines are joined back with newlines. Reads by standard closing text code either keep only
 * the lines numbered below 101 or copy every line into invoice closing-text beans numbered from 1.
 * Saving is handed to the connector.
 */
package nl.braravel.billing.dbhelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import nl.braravel.billing.connectors.StandaardSluittekstRegelConnector;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekst;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegel;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstRegelManagerFactory;
import nl.quarara.jsql.QueryFactory;

public class StandaardSluittekstHelper
{
	/**
	 * Maximum length of one stored closing text line.
	 */
	private static int recordLengte = 72;
	
	/**
	 * Only lines numbered below 101 reach the text, since getStandaardSluittekstregels drops the
	 * automatic ones.
	 */
	public static String getSluittekstregelsAsString(StandaardSluittekst sluittekst) throws Exception
	{
		Collection sluittekstCollection = StandaardSluittekstHelper.getStandaardSluittekstregels(sluittekst.getStandaardSluittxtCode());
		return getSluittekstregelsAsString(sluittekstCollection);		
	}
	
	public static String getSluittekstregelsAsString(Collection standaardSluittekstCollection) throws Exception
	{
		StringBuffer sb = new StringBuffer();
		if (standaardSluittekstCollection != null)
		{
			for(Iterator iterator = standaardSluittekstCollection.iterator();iterator.hasNext();)
			{
				Object object = iterator.next();
				// one line of text per stored line (getSluittekstAsCollection splits on them again)
				if (sb.length() > 0) sb.append('\n');
				StandaardSluittekstRegelDataBean standaardSluittekstRegelDataBean = null;
				// Elements must be either beans or stored entities; both are read through a bean.
				if(object instanceof StandaardSluittekstRegelDataBean)
				{
					standaardSluittekstRegelDataBean =(StandaardSluittekstRegelDataBean)object;
				}
				else if (object instanceof StandaardSluittekstRegel )
				{
					StandaardSluittekstRegel sluittekstRegel = (StandaardSluittekstRegel)object;
					standaardSluittekstRegelDataBean = sluittekstRegel.getStandaardSluittekstRegelDataBean();
				}
				String tekst = standaardSluittekstRegelDataBean.getStandaardSluittxtTekst();
				sb.append(tekst);
			}
		}
		return sb.toString();		
	}
	
	public static Collection getSluittekstAsCollection(StandaardSluittekst standaardSluittekst, String text, boolean isAutomatisch) throws Exception
	{
		ArrayList standaardSluittekstCollection = new ArrayList();
		String textRecord = null;
		StringTokenizer stringTokenizer = null;

		// Consecutive newlines give no empty token, so blank lines disappear, and a line of spaces
		// is stored as one space.
		stringTokenizer = new StringTokenizer(text, "\n");
		//Automatische sluittekstregels nummeren vanaf 101
		int regelNummer = isAutomatisch? 100: 0;
		while (stringTokenizer.hasMoreTokens())
		{
			regelNummer++;
			textRecord = stringTokenizer.nextToken();
			textRecord = textRecord.trim();
			if (textRecord.length() == 0)
			{
				textRecord = " ";
			}
			if (textRecord.length() > recordLengte)
			{
				// With 150 characters on a manual first line, pieces of 72, 72 and 6 characters
				// get numbers 1, 2 and 3, and the next text line gets 4.
				int beginIndex = 0;
				int endIndex = recordLengte;
				while (endIndex < textRecord.length())
				{
					standaardSluittekstCollection.add(createStandaardSluittekstregelDataBean(standaardSluittekst, regelNummer, textRecord.substring(beginIndex, endIndex)));
					beginIndex = endIndex;
					endIndex = endIndex + recordLengte;
					regelNummer++;
				}
				standaardSluittekstCollection.add(createStandaardSluittekstregelDataBean(standaardSluittekst, regelNummer, textRecord.substring(beginIndex)));
			}
			else
			{
				standaardSluittekstCollection.add(createStandaardSluittekstregelDataBean(standaardSluittekst, regelNummer, textRecord));
			}
		}
		return standaardSluittekstCollection;
	}
	
	public static Collection getSluittekstregelsAsCollection(String standaardSluittekstCode) throws Exception
	{
		// Every stored line of the code is copied, automatic ones included, and renumbered 1, 2, 3
		// in the order returned, whatever its stored number. The beans carry no invoice concept
		// number.
		ArrayList sluittekstCollection = new ArrayList();
		Collection standaardSluittekstCollection = StandaardSluittekstRegelManagerFactory.getInstance().getCollection(QueryFactory.create("standaardSluittxtCode='" + escapeLiteral(standaardSluittekstCode) + "'"));
		int i=0;
		for(Iterator iterator = standaardSluittekstCollection.iterator();iterator.hasNext();)
		{
			i++;
			StandaardSluittekstRegel standaardSluittekstRegel = (StandaardSluittekstRegel)iterator.next();
			SluittekstregelDataBean sluittekstRegelDataBean = new SluittekstregelDataBean();
			sluittekstRegelDataBean.setSluittekstRegelnummer(i);
			sluittekstRegelDataBean.setSluittekstRegeltekst(standaardSluittekstRegel.getStandaardSluittxtTekst());	
			sluittekstCollection.add(sluittekstRegelDataBean);		
		}
		return sluittekstCollection;
	}
	
	public static ArrayList getStandaardSluittekstregels(String standaardSluittekstCode) throws Exception
	{
		// The cast requires the manager to return an ArrayList.
		ArrayList list =(ArrayList)StandaardSluittekstRegelManagerFactory.getInstance().getCollection(QueryFactory.create("standaardSluittxtCode='" + escapeLiteral(standaardSluittekstCode) + "'"));
		ArrayList newList = new ArrayList();
		for (int i = 0; i < list.size(); i++)
		{
			StandaardSluittekstRegel regel = (StandaardSluittekstRegel)list.get(i);
			int regelnummer = regel.getStandaardSluittxtRglnr();
			if(regelnummer < 101)
			{
				newList.add(regel);			
			}
		}
		return newList;
	}
	
	private static StandaardSluittekstRegelDataBean createStandaardSluittekstregelDataBean(StandaardSluittekst standaardSluittekst, int regelNummer, String text) throws Exception
	{
		StandaardSluittekstRegelDataBean bean = new StandaardSluittekstRegelDataBean();
		// A null closing text gives an empty code.
		bean.setStandaardSluittxtCode(standaardSluittekst == null ? "" : standaardSluittekst.getStandaardSluittxtCode());
		bean.setStandaardSluittxtRglnr(regelNummer);
		bean.setStandaardSluittxtTekst(text);
		return bean;
	}
	
	private static String escapeLiteral(String value)
	{
		return value == null ? null : value.replaceAll("'", "''");
	}
	
	public static void setOrResetStandaardSluittekstRegels(StandaardSluittekst standaardSluittekst, Collection sluittekstCollection)throws Exception
	{		
		// The instance returned here is not used; the save itself is a static call.
		StandaardSluittekstRegelConnector.getInstance();
		StandaardSluittekstRegelConnector.saveStandaardSluittekstRegelsCollection(standaardSluittekst, sluittekstCollection);	
	}
}
