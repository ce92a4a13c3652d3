/*
 * Reads the closing text lines of an invoice by its concept number, falling back to the lines of
 * the invoice's standard closing text when it has none. It also appends the invoice's automatic
 * lines, those numbered above 100, after a break line. The hand-typed line builder numbers its
 * line after whatever getSluittekstregelsCollection returns, so the new line follows either the
 * invoice's own lines or the standard ones.
 */
package nl.braravel.billing.dbhelpers;

import java.util.ArrayList;
import java.util.Collection;

import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.Sluittekstregel;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelManagerFactory;
import nl.quarara.jsql.QueryFactory;

public class SluittekstregelHelper
{
	public static Collection getAutomatischeSluittekstCollection(Factuur factuur) throws Exception
	{		
		//Automatische sluittekstregels hebben een regelnummer boven de 100
		return SluittekstregelManagerFactory.getInstance().getCollection(QueryFactory.create("fktConceptNummer='"+ escapeLiteral(String.valueOf(factuur.getFktConceptNummer()))+"' AND "+ "sluittekstRegelnummer" + "> 100"));
	}
	
	private static String escapeLiteral(String value)
	{
		return value == null ? null : value.replaceAll("'", "''");
	}
	
	public static Collection getSluittekstregelsCollection(Factuur factuur) throws Exception
	{
		// All stored lines of the invoice are read, including the automatic ones above 100.
		Collection collection = SluittekstregelManagerFactory.getInstance().getCollection(QueryFactory.create("fktConceptNummer='"+escapeLiteral(String.valueOf(factuur.getFktConceptNummer()))+"'"));
		// The standard lines are used only when nothing is stored and the invoice has a non-blank
		// standard closing text code. Those beans are numbered from 1 and carry no concept number.
		// With a blank code the empty result is returned as it is.
		if(collection == null || collection.size() == 0)
		{
			String standaardSluittekstCode = factuur.getStandaardSluittxtCode();
			if(standaardSluittekstCode.trim().length() > 0)
			{
				collection = StandaardSluittekstHelper.getSluittekstregelsAsCollection(standaardSluittekstCode);
			}
		}
		return collection;
	}

	public static ArrayList addAutomatischeSluittekstregels(Factuur factuur, ArrayList sluittekstArrayList) throws Exception
	{
		// The cast requires the manager to return an ArrayList.
		ArrayList automatischeSluittekst = (ArrayList)getAutomatischeSluittekstCollection(factuur);
		if(automatischeSluittekst != null && automatischeSluittekst.size() > 0)
		{
			// A break line is added only when there are lines before it to separate. Its number
			// follows the list size, so three lines give a break numbered 4, and the automatic
			// lines after it keep their own stored numbers, such as 101 and 102.
			if(sluittekstArrayList != null && sluittekstArrayList.size() > 0)
			{
				SluittekstregelDataBean sluittekstregelDataBean = new SluittekstregelDataBean();
				sluittekstregelDataBean.setFktConceptNummer(factuur.getFktConceptNummer());
				sluittekstregelDataBean.setSluittekstRegelnummer(sluittekstArrayList.size() + 1);
				sluittekstregelDataBean.setSluittekstRegeltekst("<br/>");
				sluittekstArrayList.add(sluittekstregelDataBean);
			}
			for (int i = 0; i < automatischeSluittekst.size(); i++)
			{
				Sluittekstregel sluittekstregel =(Sluittekstregel)automatischeSluittekst.get(i);
				sluittekstArrayList.add(sluittekstregel);
			}			
		}
		return sluittekstArrayList;
	} 

	/**
	 * A closing text line typed by hand, numbered after the invoice's own lines (the first line when
	 * there is no invoice yet). The closing text lines have no field for a document name.
	 */
	public static Object getHandmatigeStandaardSluittekstBean(Factuur factuur, String tekst, String documentNaam) throws Exception
	{
		SluittekstregelDataBean sluittekstregelDataBean = new SluittekstregelDataBean();
		Collection bestaand = factuur == null ? null : getSluittekstregelsCollection(factuur);
		sluittekstregelDataBean.setFktConceptNummer(factuur == null ? "" : factuur.getFktConceptNummer());
		// An invoice with three stored lines gives 4; no invoice, or an empty result, gives 1.
		sluittekstregelDataBean.setSluittekstRegelnummer(bestaand == null ? 1 : bestaand.size() + 1);
		sluittekstregelDataBean.setSluittekstRegeltekst(tekst);
		return sluittekstregelDataBean;
	}
}
