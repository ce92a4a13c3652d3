/*
 * Reads, creates and deletes approval-info records for one invoice, selected by data environment,
 * usage group and concept number. The delete and both queries build a text filter from those three
 * values, each passed through sqlTekst first. Lists that are read are sorted oldest first by their
 * timestamp before they are returned. getNieuwAccorderingInfoBeanVoorFactuur only fills a bean in
 * memory, and the record is stored only when that bean is passed to createAccorderingsInfoBean.
 */
package nl.braravel.billing.dbhelpers;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.AccorderingInfo;
import nl.braravel.billing.db.AccorderingInfoDataBean;
import nl.braravel.billing.db.AccorderingInfoManagerFactory;
import nl.braravel.billing.db.impl.AccorderingInfoManager_Impl;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.jsql.QueryFactory;

public class AccorderingInfoHelper 
{

	/**
	 * Removes every record whose data environment and usage group match the session and whose
	 * concept number matches the invoice, and returns the count that generalDelete reports. The
	 * group here comes from the session, while getNieuwAccorderingInfoBeanVoorFactuur prefers the
	 * invoice's own group.
	 */
	public static int verwijderInfo(Factuur factuur) throws Exception {
		int deleted = AccorderingInfoManagerFactory.getInstance().generalDelete(
				"dataOmgeving" + "='" + sqlTekst(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()) + "' AND " +
				"gebruiksgroep" + "='" + sqlTekst(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode()) + "' AND " +
				"conceptnummer" + "='" + sqlTekst(String.valueOf(factuur.getFktConceptNummer())) + "'");
		return(deleted);
	}

	/**
	 * Doubles each single quote so the value fits inside the quoted filter literal, for example
	 * a'b becomes a''b. A null input returns null, which the caller's string concatenation then
	 * writes as the text null.
	 */
	private static String sqlTekst(String waarde)
	{
		if (waarde == null)
		{
			return(null);
		}
		return(waarde.replaceAll("'", "''"));
	}

	
	public static AccorderingInfoDataBean getNieuwAccorderingInfoBeanVoorFactuur(Factuur factuur, String soortInfo) throws Exception
	{
		AccorderingInfoDataBean accinfo = new AccorderingInfoDataBean();
		accinfo.setDataOmgeving(
				BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
		
		if (factuur.getFktGebruiksgroepcode()!=null && factuur.getFktGebruiksgroepcode().trim().length() > 0)
		{
			// overnemen uit de factuur, zodat ook bij accorderen door controlelogin factuur
			// onder de juiste groep opgenomen wordt.
			accinfo.setGebruiksgroep(factuur.getFktGebruiksgroepcode());
		} else {
			// Falls back to the session's group when the invoice's group is null, empty or only
			// whitespace.
			accinfo.setGebruiksgroep(
					BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode());
		}
		accinfo.setConceptnummer(Integer.valueOf(factuur.getFktConceptNummer()).intValue());
		accinfo.setGebruikervan(factuur.getFktHuidigeLocatie());
		// The creation moment is stored here, and sorteerAccorderingsInfo later orders fetched
		// records by this value.
		accinfo.setTimestampAccinfo(new Timestamp(System.currentTimeMillis()));
		accinfo.setSoortinfo(soortInfo);
		return accinfo;
	}
	
	public static void createAccorderingsInfoBean(AccorderingInfoDataBean accorderingsInfoBean) throws Exception
	{
		AccorderingInfoManager_Impl.getInstance().create(accorderingsInfoBean);
	}
	
	/**
	 * The cast requires getCollection to return an ArrayList, because the list is sorted in place
	 * and then returned as it is.
	 */
	public static Collection getAccordingsInfoCollection(Factuur factuur) throws Exception
	{
		ArrayList result = (ArrayList)AccorderingInfoManagerFactory.getInstance().getCollection(QueryFactory.create(
				"dataOmgeving" + "='" + sqlTekst(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()) + "' AND " +
				"gebruiksgroep" + "='" + sqlTekst(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode()) + "' AND " +
				"conceptnummer" + "='" + sqlTekst(String.valueOf(factuur.getFktConceptNummer())) + "'"));
		sorteerAccorderingsInfo(result);
		return result;
	}
	
	/**
	 * For history headers, the group and the original concept number come from the header itself,
	 * and only the data environment comes from the session. String.valueOf turns a null group into
	 * the text null.
	 */
	public static Collection getAccordingsInfoCollection(HistorieFactuurkop factuur) throws Exception
	{
		ArrayList result = (ArrayList)AccorderingInfoManagerFactory.getInstance().getCollection(QueryFactory.create(
				"dataOmgeving" + "='" + sqlTekst(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()) + "' AND " +
				"gebruiksgroep" + "='" + sqlTekst(String.valueOf(factuur.getHstFGebruiksgroepAtr())) + "' AND " +
				"conceptnummer" + "='" + sqlTekst(String.valueOf(factuur.getHstFOorsprConceptnr())) + "'"));
		sorteerAccorderingsInfo(result);
		return result;
	}	

	/**
	 * Sorts ascending by timestamp. Equal timestamps compare as 0, and because Collections.sort is
	 * stable they keep their query order. If reading or casting a timestamp throws, the stack
	 * trace is printed and that pair is treated as equal.
	 */
	private static void sorteerAccorderingsInfo(ArrayList list)
	{
		Collections.sort((java.util.List)list, new Comparator()
			{
				public int compare(Object o1, Object o2) {
					AccorderingInfo m1 = (AccorderingInfo)o1;
					AccorderingInfo m2 = (AccorderingInfo)o2;
					int x = 0;
					try {
						if (((Timestamp)m1.getTimestampAccinfo()).before(((Timestamp)m2.getTimestampAccinfo())))
						{
							x = -1;
						} else if (((Timestamp)m1.getTimestampAccinfo()).after(((Timestamp)m2.getTimestampAccinfo())))
						{
							x = 1;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return x;
				}
			});
	}
	
	public static final String EERSTE_ROUTESTAP = "0";

	public static final String DOORGESTUURD = "1";
	public static final String DOORGESTUURD_ANTWOORD = "2";
	public static final String ACCOORD = "3";
	public static final String WACHT = "4";
	public static final String AFGEKEURD = "5";
	public static final String DOORGESTUURD_EMAIL = "6";
	
	public static final String TERUG_NIET_ACCOORD = "7";
	public static final String TERUG_ACCOORD = "8";
	
	public static final String DOORSTUREN_OPGEHEVEN = "9";
}
