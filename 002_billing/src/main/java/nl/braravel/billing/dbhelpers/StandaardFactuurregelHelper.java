/*
 * Small checks on standard invoice lines: whether a line is a text block line, marked by the kind
 * "#", and whether a line number is already taken in a collection.
 */
package nl.braravel.billing.dbhelpers;

import java.util.Collection;
import java.util.Iterator;

import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelDataBean;

public class StandaardFactuurregelHelper
{
	public static boolean isTekstblokRegel(StandaardFactuurregelDataBean standaardfactuurregelDataBean)
	{
		// Comparing from the literal side makes a null kind give false.
		return "#".equals(standaardfactuurregelDataBean.getStdFrSoortRegel());
	}
	
	public static boolean bestaatFactuurregel(String nieuwNummer, Collection factuurregels)
	{
		for (Iterator iterator = factuurregels.iterator(); iterator.hasNext();)
		{
			StandaardFactuurregelDataBean factuurregel =(StandaardFactuurregelDataBean)iterator.next();
			// The comparison is exact, so case and spaces count: 00002 and " 00002" differ.
			if(nieuwNummer.equals(factuurregel.getStdFrNummer()))
			{
				return true;
			}
		}
		return false;
	}
}
