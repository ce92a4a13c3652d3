/*
 * Expands a block code into invoice-line beans without storing them. Each block-text row names a
 * building block, which FactuurregelHelper copies into a line. The line is marked "#" when the
 * building block has text-block lines and flagged as an error when input is required. Lines are
 * given five-digit numbers in steps of two, and the caller receives the list.
 */
package nl.braravel.billing.dbhelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.verzorgingsgebied.db.Bloktekst;
import nl.braravel.fak.verzorgingsgebied.db.BloktekstManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Bouwsteen;
import nl.braravel.fak.verzorgingsgebied.db.BouwsteenManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.quarara.jsql.QueryFactory;

public class BlokHelper {

	/**
	 * With no start number, the lines are numbered so that they end up at the end of the invoice.
	 */
	public static Collection getBlokFactuurregels(Factuur factuur, String blokcode) throws Exception
	{
		return(getBlokFactuurregels(factuur, blokcode, null));
	}
	
	public static Collection getBlokFactuurregels(Factuur factuur, String blokcode, String vanafFactuurregelnummer) throws Exception 
	{
		Collection coll = BloktekstManagerFactory.getInstance().getCollection(
				QueryFactory.create("blokcode" + "='" + sqlTekst(blokcode) + "'"));
		ArrayList blokregels = new ArrayList();
		if ((coll!=null)&&(coll.size()>0))
		{
			// het factuurregelnummer vanaf waar genummerd wordt, wordt doorgegeven.

			int nummer = 0;
			// The start number is parsed with parseInt, so non-numeric text throws
			// NumberFormatException. Without a start number and with 3 block rows, nummer is
			// 99999-6=99993, and the lines become 99993, 99995 and 99997.
			if (vanafFactuurregelnummer != null)
			{
				nummer = Integer.parseInt(vanafFactuurregelnummer);
			} else if (vanafFactuurregelnummer==null)
			{
				// zonder startnummer: de regels aan het eind van de factuur plaatsen.
				nummer = 99999-coll.size()*2;
			}

			for(Iterator i = coll.iterator(); i.hasNext(); )
			{
				Bloktekst b = (Bloktekst)i.next();
				Bouwsteen bouwsteen = BouwsteenManagerFactory.getInstance().findByPrimaryKey(b.getBouwsteencode());
				// A row whose building block lookup gives null is skipped and does not use up a
				// number, so the numbering has no gap.
				if (bouwsteen != null)
				{
					FactuurregelDataBean factuurregelDataBean = FactuurregelHelper.kopieerVanuitBouwsteen(bouwsteen);
					// zet eventueel #-regel...
					Collection tekstblokCollection = TekstblokHelper.getTekstblokCollectionAsDataBeans(bouwsteen);
					if ((tekstblokCollection!=null)&&(tekstblokCollection.size()>0))
					{
						factuurregelDataBean.setFktRSoortRegel("#");
						factuurregelDataBean.setBouwsteencode(bouwsteen.getBouwsteencode());
					}
					FactuurregelDataBean f1 = setInvoerVerplichtStatus(bouwsteen, factuurregelDataBean);
					f1.setFktConceptNummer(factuur.getFktConceptNummer());
					// Formats with the pattern 00000, so a start of 10 gives 00010, then 00012.
					String strNummer = Formathelper.getFormattedNumber("00000", nummer);
					f1.setFktRNummer(strNummer);

					// The step of two leaves a free number between two consecutive lines.
					nummer= nummer + 2;
					blokregels.add(f1);
				}
			}

		}

		return(blokregels);
	}
	
	public static FactuurregelDataBean setInvoerVerplichtStatus(Bouwsteen bouwsteen, FactuurregelDataBean factuurregelVanuitBlok) throws Exception
	{
		// When input is required, the line gets status "F" and error code "FAK0001". The "J"
		// comparison is null-tolerant, and the same bean is changed in place and returned.
		if ("J".equals(bouwsteen.getBwstInvoerVerplicht()))
		{
			factuurregelVanuitBlok.setFktRStatus("F");
			factuurregelVanuitBlok.setFktRFoutcode("FAK0001");		
		}
		return(factuurregelVanuitBlok);
	}

	private static String sqlTekst(String waarde)
	{
		if (waarde == null)
		{
			return(null);
		}
		return(waarde.replaceAll("'", "''"));
	}

}
