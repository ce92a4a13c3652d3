/*
 * Holds package-level hooks for the invoicing flow. They cover two ways of filling the user-group
 * data area with processing settings, and mappings between the one-letter send codes of the
 * Ekh1xfr API and two-character codes. They also derive an XML kind and a data kind from those
 * codes and compose a document id from an invoice history header. The data-area writers build a
 * blank string of the area's length, overwrite fixed character slots, and write it back in one
 * setValue call. The code mappings are string lookups that give an empty result for unrecognised
 * input.
 */
package nl.braravel.fak.helpers;

import com.ibm.as400.data.PcmlException;

import nl.braravel.billing.as400.GebruiksGroepDtaara;
import nl.braravel.billing.bean.ToerekeningBean;
import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.helpers.StringBufferHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.api.fms.Ekh1xfrAdapter;

public class PackageSpecficHelper {
	
	/**
	 * Takes the settings from the session bean obtained or created by BillingConnectionHelper and
	 * writes them to the user-group data area in the session's billing library. Each
	 * replace(start, end, value) must receive exactly end-start characters, because a shorter or
	 * longer value shifts every later character and subsequent slots land off position. The area
	 * length must be at least 108, since replace throws StringIndexOutOfBoundsException when start
	 * exceeds the buffer length.
	 */
	public static void setVerwerkingDataArea(String datum, String boekjaar, String periode, String gebrID) throws Exception{
		FAKSessionBean fakSessionBean = BillingConnectionHelper.getOrCreateFAKSessionBean();
		
		GebruiksGroepDtaara gebrDtaarea = new GebruiksGroepDtaara(
				BillingConnectionHelper.getAS400Connection(), 
				fakSessionBean.getBillingDataLibrary());
		
		// Starting from blanks keeps the unwritten positions 0-37, 51-63, 91-95, 105-107 and
		// everything from 110 on as spaces.
		StringBuffer gebrDtaareaSb = StringBufferHelper.getNewStringBufferInitWithBlanks(gebrDtaarea.getLength());
		// The date is reformatted by Formathelper to fill positions 38-44; boekjaar and periode
		// must be exactly 4 and 2 characters.
		gebrDtaareaSb.replace(38, 45, Formathelper.getDateDBFormatted(datum));
		gebrDtaareaSb.replace(45, 49, boekjaar);
		gebrDtaareaSb.replace(49, 51, periode);
		
		gebrDtaareaSb.replace(64, 65, "J");
		gebrDtaareaSb.replace(65, 66, "N");
		// The data environment goes into both 66-68 and 74-76; these four values pass through
		// getStringWithSpecificSize with their slot widths 3, 5, 3 and 10.
		gebrDtaareaSb.replace(66, 69, StringBufferHelper.getStringWithSpecificSize(fakSessionBean.getDataOmgeving(), 3));
		gebrDtaareaSb.replace(69, 74, StringBufferHelper.getStringWithSpecificSize(fakSessionBean.getAdministratieCode(), 5));
		gebrDtaareaSb.replace(74, 77, StringBufferHelper.getStringWithSpecificSize(fakSessionBean.getDataOmgeving(), 3));
		gebrDtaareaSb.replace(77, 87, StringBufferHelper.getStringWithSpecificSize(fakSessionBean.getGebruiksgroepCode(), 10));
		gebrDtaareaSb.replace(87, 91, boekjaar);

		// The version fills 96-104, so it must be 9 characters long.
		gebrDtaareaSb.replace(96, 105, fakSessionBean.getFAKVersion());
		
		gebrDtaareaSb.replace(108, 109, "N");
		gebrDtaareaSb.replace(109, 110, "N");
		
		gebrDtaarea.setValue(gebrDtaareaSb.toString());
	}
	
	public static boolean showCregel() {
		return false;
	}

	/**
	 * Same slot layout as the session-based overload, but every value comes from invoiceProcess
	 * and the area is opened in the process's data library for its user group. The invoice date is
	 * inserted as given without reformatting, so it must already be 7 characters.
	 */
	public static void setVerwerkingDataArea(BillingConnection billingConnection, InvoiceProcess invoiceProcess) throws Exception{
		GebruiksGroepDtaara gebrDtaarea = new GebruiksGroepDtaara(
				billingConnection, 
				invoiceProcess.getDataBibliotheek(), invoiceProcess.getGebruiksgroep());
			
			StringBuffer gebrDtaareaSb = StringBufferHelper.getNewStringBufferInitWithBlanks(gebrDtaarea.getLength());

			gebrDtaareaSb.replace(38, 45, invoiceProcess.getFactuurDatum());
			gebrDtaareaSb.replace(45, 49, invoiceProcess.getBoekjaar());
			gebrDtaareaSb.replace(49, 51, invoiceProcess.getPeriode());
			
			gebrDtaareaSb.replace(64, 65, "J");
			gebrDtaareaSb.replace(65, 66, "N");
			gebrDtaareaSb.replace(66, 69, StringBufferHelper.getStringWithSpecificSize(invoiceProcess.getDataOmgeving(), 3));
			gebrDtaareaSb.replace(69, 74, StringBufferHelper.getStringWithSpecificSize(invoiceProcess.getAdministratie(), 5));
			gebrDtaareaSb.replace(74, 77, StringBufferHelper.getStringWithSpecificSize(invoiceProcess.getDataOmgeving(), 3));
			gebrDtaareaSb.replace(77, 87, StringBufferHelper.getStringWithSpecificSize(invoiceProcess.getGebruiksgroep(), 10));
			gebrDtaareaSb.replace(87, 91, invoiceProcess.getBoekjaar());

			gebrDtaareaSb.replace(96, 105, invoiceProcess.getFAKVersie());
			
			gebrDtaareaSb.replace(108, 109, "N");
			gebrDtaareaSb.replace(109, 110, "N");
			
			gebrDtaarea.setValue(gebrDtaareaSb.toString());
	}
	
	public static void setOverigeToerekeningVelden(ToerekeningBean toerekeningBean, String administratie, String boekjaar, String toerekeningsCode) {
	}
	
	/**
	 * @param codeVerzending
	 * @return soortXML hoe gaat de factuur verzonden worden
	 */
	public static String getSoortXML(String codeVerzending) {
		// P1 and X1 give "S", while P2 and X2 give "I"; P0, null and any other code give an empty
		// string.
		String soortXML = "";
		if("P0".equals(codeVerzending)) {
			soortXML = "";	
		} else if("P1".equals(codeVerzending)) {
			soortXML = "S";
		} else if("X1".equals(codeVerzending)) {
			soortXML = "S";
		} else if("X2".equals(codeVerzending)) {
			soortXML = "I";			
		} else if("P2".equals(codeVerzending)) {
			soortXML = "I";
		}
		
		return soortXML;
	}
	
	/**
	 * @param codeVerzending
	 * @return gegevenssoort
	 */
	public static String getGegevenssoort(String codeVerzending) {
		// P0 maps to "P", P1 and P2 to "B", X1 and X2 to "X"; anything else, including null, maps
		// to an empty string.
		String gegevensSoort = "";
		if("P0".equals(codeVerzending)) {
			gegevensSoort = "P";	
		} else if("P1".equals(codeVerzending)) {
			gegevensSoort = "B";
		} else if("X1".equals(codeVerzending)) {
			gegevensSoort = "X";
		} else if("X2".equals(codeVerzending)) {
			gegevensSoort = "X";			
		} else if("P2".equals(codeVerzending)) {
			gegevensSoort = "B";
		}
		
		return gegevensSoort;
	}
	
	/**
	 * @param api
	 * @return codeVerzending code hoe gaat de factuur verzonden worden
	 * @throws PcmlException
	 */
	public static String getCodeVerzenden(Ekh1xfrAdapter api) throws PcmlException {
		// Reads P1HTTT from the adapter and translates it with the same table as
		// getCodeVerzendenNaAPI, so the two must stay in step.
		String codeVerzendenAPI = api.getP1HTTT();
		String codeVerzenden = "";
		if("P".equals(codeVerzendenAPI)) {
			codeVerzenden = "P0";	
		} else if("S".equals(codeVerzendenAPI)) {
			codeVerzenden = "X1";
		} else if("C".equals(codeVerzendenAPI)) {
			codeVerzenden = "P1";
		} else if("B".equals(codeVerzendenAPI)) {
			codeVerzenden = "P2";			
		} else if("I".equals(codeVerzendenAPI)) {
			codeVerzenden = "X2";
		}
		
		return codeVerzenden;
	}
	
	
	/**
	 * @param codeVerzendenAPI
	 * @return codeVerzending code hoe gaat de factuur verzonden worden
	 */
	public static String getCodeVerzendenNaAPI(String codeVerzendenAPI) {
		// Inverse of getCodeVerzendenVoorAPI: each of the five letters round-trips, for example
		// "S" becomes "X1" and back to "S"; unknown letters and null give an empty string.
		String codeVerzenden = "";
		if("P".equals(codeVerzendenAPI)) {
			codeVerzenden = "P0";	
		} else if("S".equals(codeVerzendenAPI)) {
			codeVerzenden = "X1";
		} else if("C".equals(codeVerzendenAPI)) {
			codeVerzenden = "P1";
		} else if("I".equals(codeVerzendenAPI)) {
			codeVerzenden = "X2";
		} else if("B".equals(codeVerzendenAPI)) {
			codeVerzenden = "P2";				
		}
		
		return codeVerzenden;
	}
	
	/**
	 * @param codeVerzendenDC
	 * @return codeVerzending code hoe gaat de factuur verzonden worden
	 * @throws PcmlException
	 */
	public static String getCodeVerzendenVoorAPI(String codeVerzendenDC) throws PcmlException {
		// Maps P0, X1, P1, P2 and X2 to P, S, C, B and I; anything else yields an empty string.
		String codeVerzendenAPI = "";
		if("P0".equals(codeVerzendenDC)) {
			codeVerzendenAPI = "P";	
		} else if("X1".equals(codeVerzendenDC)) {
			codeVerzendenAPI = "S";
		} else if("P1".equals(codeVerzendenDC)) {
			codeVerzendenAPI = "C";
		} else if("P2".equals(codeVerzendenDC)) {
			codeVerzendenAPI = "B";			
		} else if("X2".equals(codeVerzendenDC)) {
			codeVerzendenAPI = "I";
		}
		
		return codeVerzendenAPI;
	}
	
	public static String getDocId(HistorieFactuurkop historischeFactuur) throws Exception{
		// Joins four parts with underscores: the administration number, DB or CR chosen
		// case-insensitively from the trimmed stamkode, the debtor number and the invoice number.
		// A stamkode of " c" gives the segment _CR_, and any other code leaves that segment empty,
		// so two underscores meet. A null stamkode throws NullPointerException at trim.
		StringBuffer documentidSb = new StringBuffer(historischeFactuur.getAdmAdministratieNummer());
		documentidSb.append("_");
		if(historischeFactuur.getHstFStamkode().trim().equalsIgnoreCase("D"))
			documentidSb.append("DB");
		else if(historischeFactuur.getHstFStamkode().trim().equalsIgnoreCase("C"))
			documentidSb.append("CR");
		documentidSb.append("_");
		documentidSb.append(historischeFactuur.getHstFDebiteurnummer());
		documentidSb.append("_");
		documentidSb.append(historischeFactuur.getHstFNummer());
		return documentidSb.toString();
	}
	
	public static String getBasisValuta() {
		return "";
	}

}
