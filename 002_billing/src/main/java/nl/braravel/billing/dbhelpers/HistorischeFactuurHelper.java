package nl.braravel.billing.dbhelpers;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.bean.ToerekeningBean;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.HistorieFactuurkopConnector;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.MailHistory;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.util.helpers.BillingPDFHelper;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.Filehelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.PackageSpecficHelper;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopPK;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAWManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAWPK;
import nl.braravel.fak.verzorgingsgebied.db.HistorieSluittekstregel;
import nl.braravel.fak.verzorgingsgebied.db.HistorieSluittekstregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieTekstblok;
import nl.braravel.fak.verzorgingsgebied.db.HistorieTekstblokDataBean;
import nl.braravel.fak.verzorgingsgebied.db.NAWDataBean;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendDataBean;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokDataBean;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.EmailWindow;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.mail.Attachment;
import nl.quarara.spoolfilemanager.service.beans.ArchiveDocument;
import nl.quarara.spoolfilemanager.service.beans.ArchiveResult;
import nl.quarara.spoolfilemanager.service.servlet.ServiceHandler;

public class HistorischeFactuurHelper {

	/**
	 * returns the collection as one string
	 *
	 * @param sluittekstCollection
	 * @return
	 * @throws Exception
	 */
	public static String getHistorieSluittekstregelsAsString(Collection sluittekstCollection) throws Exception {
		StringBuffer sb = new StringBuffer();
		if (sluittekstCollection != null) {
			boolean extraBlankLine = false;
			// itereren door de sluittekstregels
			Iterator iterator = sluittekstCollection.iterator();
			while (iterator.hasNext()) {
				HistorieSluittekstregel regel = (HistorieSluittekstregel) iterator.next();
				int regelnr = regel.getHstSSluittxtRglnr();
				String tekst = regel.getHstSSluittxtRglTekst();
				// exta blank line
				if (!extraBlankLine && regelnr < 101 && tekst.trim().length() > 0) {
					extraBlankLine = true;
				}
				// check extra witregel
				if (regelnr == 101 && extraBlankLine) {
					sb.append("<br/>");
				}
				// Texts are joined with no separator, so any spacing must come from the stored
				// lines themselves; the order is that of the collection.
				sb.append(tekst);
			}
		}

		return sb.toString();
	}

	public static boolean isBedragVeld(String veldnaam) {
		return "hstFBedrag".equals(veldnaam)
				|| "hstFBedragGRekening".equals(veldnaam)
				|| "hstFGoederenBedrag".equals(veldnaam)
				|| "hstFFinMutBedrag".equals(veldnaam)
				|| "hstFTotaalFaktuurBedr".equals(veldnaam)
				|| "hstRPrijs".equals(veldnaam)
				|| "hstRBerekendBedrag".equals(veldnaam)
				|| "hstRBedrag".equals(veldnaam)
				|| "hstRBTWBedrag".equals(veldnaam)
				|| "hstBBTWGronslag".equals(veldnaam)
				|| "hstBBedrag".equals(veldnaam)
				|| "hstBNettoRegelBedrag".equals(veldnaam);
	}

	public static boolean isDatumVeld(String veldnaam) {
		return "hstFDatum".equals(veldnaam)
				|| "hstFVervalDatum".equals(veldnaam)
				|| "hstRDatum".equals(veldnaam);
	}

	/**
	 * Controleer of de opgegeven factuur een routecode bevat
	 *
	 * @param factuur
	 * @return
	 * @throws Exception
	 */
	public static boolean heeftRouteCode(HistorieFactuurkop factuur) throws Exception {
		// A null route code throws NullPointerException; a blank one counts as no route code.
		return factuur.getHstFAccRouteCode().trim().length() > 0;
	}

	public static boolean isSubtotaalRegel(HistorieFactuurregelDataBean factuurregel) {
		// Line kinds "S", "1" and "2" count as subtotal lines; the comparison is exact, so
		// lowercase or padded values do not match.
		return "S".equals(factuurregel.getHstRSoortRegel())
				|| "1".equals(factuurregel.getHstRSoortRegel())
				|| "2".equals(factuurregel.getHstRSoortRegel());
	}

	public static Collection getHistorieSluittekstregelsCollection(HistorieFactuurkop factuur) throws Exception {
		// The invoice number is put straight into the query text between quotes, so it must be the
		// stored, zero-padded form to match.
		Collection sluittekstCollection = HistorieSluittekstregelManagerFactory.getInstance().getCollection(QueryFactory.create("hstFNummer='" + factuur.getHstFNummer() + "'"));
		return sluittekstCollection;
	}

	/**
	 * Copies the stored closing-text lines into new SluittekstregelDataBean objects holding only
	 * line number and text.
	 */
	public static Collection getHistorieSluittekstregelsCollectionVoorNieuweFactuur(HistorieFactuurkop factuur) throws Exception {
		Collection collection = HistorieSluittekstregelManagerFactory.getInstance().getCollection(QueryFactory.create("hstFNummer='" + factuur.getHstFNummer() + "'"));
		ArrayList sluittekstCollection = new ArrayList();
		Iterator it = collection.iterator();
		while (it.hasNext()) {
			HistorieSluittekstregel historieSluittekstregel = (HistorieSluittekstregel) it.next();
			SluittekstregelDataBean sluittekstregelDataBean = new SluittekstregelDataBean();
			sluittekstregelDataBean.setSluittekstRegelnummer(historieSluittekstregel.getHstSSluittxtRglnr());
			sluittekstregelDataBean.setSluittekstRegeltekst(historieSluittekstregel.getHstSSluittxtRglTekst());
			sluittekstCollection.add(sluittekstregelDataBean);
		}
		return sluittekstCollection;
	}

	/**
	 * @param factuur
	 * @return
	 * @throws Exception
	 */
	public static HashMap getTekstblokMapVoorNieuweFactuur(HistorieFactuurkop factuur) throws Exception {
		// Map from trimmed text-block code to an ArrayList of beans, in read order; codes
		// differing only in surrounding spaces share one list.
		HashMap tekstblokDataBeans = new HashMap();
		if (factuur != null) {
			Collection historieTekstblokRegels = HistorieFactuurkopConnector.getInstance().getHistorieTekstblokRegels(factuur);
			ArrayList tekstblok = new ArrayList();
			Iterator iterator = historieTekstblokRegels.iterator();
			while (iterator.hasNext()) {
				HistorieTekstblok historieTekstblok = (HistorieTekstblok) iterator.next();
				String key = historieTekstblok.getHstTTekstblokkode().trim();
				if (!tekstblokDataBeans.containsKey(key)) {
					tekstblok = new ArrayList();
				} else {
					tekstblok = (ArrayList) tekstblokDataBeans.get(key);
				}
				TekstblokDataBean tekstblokDataBean = new TekstblokDataBean();
				// The debtor number is taken from the invoice header, not from the text-block row.
				tekstblokDataBean.setFktDebiteurnummer(factuur.getHstFDebiteurnummer());
				tekstblokDataBean.setRegelnummer(historieTekstblok.getHstTRegelnummer());
				tekstblokDataBean.setTekstblokkode(historieTekstblok.getHstTTekstblokkode());
				tekstblokDataBean.setTekstRegel(historieTekstblok.getHstTTekstRegel());
				tekstblok.add(tekstblokDataBean);
				// The put is repeated for an existing key; it stores the same list again and has
				// no further effect.
				tekstblokDataBeans.put(key, tekstblok);
			}
		}
		return tekstblokDataBeans;
	}

	/**
	 * Lees de tekstblokken uit de historische database en zet deze in een
	 * HashMap die per tekstblokkode de regels van dat tekstblok
	 * bevat.<br>
	 * De key is de getrimde tekstblokcode.
	 *
	 * @param factuur
	 * @return
	 * @throws Exception
	 */
	public static HashMap getTekstblokMap(HistorieFactuurkop factuur) throws Exception {
		HashMap tekstblokDataBeans = new HashMap();
		if (factuur != null) {
			Collection historieTekstblokRegels = HistorieFactuurkopConnector.getInstance().getHistorieTekstblokRegels(factuur);
			ArrayList tekstblok = new ArrayList();
			Iterator iterator = historieTekstblokRegels.iterator();
			while (iterator.hasNext()) {
				HistorieTekstblok historieTekstblok = (HistorieTekstblok) iterator.next();
				String key = historieTekstblok.getHstTTekstblokkode().trim();
				if (!tekstblokDataBeans.containsKey(key)) {
					tekstblok = new ArrayList();
				} else {
					tekstblok = (ArrayList) tekstblokDataBeans.get(key);
				}
				HistorieTekstblokDataBean tekstblokDataBean = new HistorieTekstblokDataBean();
				tekstblokDataBean.setHstTRegelnummer(historieTekstblok.getHstTRegelnummer());
				tekstblokDataBean.setHstTTekstblokkode(historieTekstblok.getHstTTekstblokkode());
				tekstblokDataBean.setHstTTekstRegel(historieTekstblok.getHstTTekstRegel());
				tekstblok.add(tekstblokDataBean);
				tekstblokDataBeans.put(key, tekstblok);
			}
		}
		return tekstblokDataBeans;
	}

	/**
	 * Lees de factuurregels van de factuur uit de tabel, of indien er geen tabel is,
	 * uit de historische database.
	 *
	 * @return factuurregel beans<br>
	 * @throws Exception
	 */
	public static ArrayList getHistorischeFactuurregelsAsBeans(BillingCollectionTable table, HistorieFactuurkop factuur) throws Exception {
		// A null invoice gives an empty list, even when a table is passed.
		if (factuur != null) {
			ArrayList factuurregelDataBeans = new ArrayList();
			// When a table is given its rows are used as they are and the database is not read,
			// even if the table is empty.
			if (table != null) {
				Collection factuurregelDataBeansInCollectionTable = table.getCollection();
				if (factuurregelDataBeansInCollectionTable.size() > 0) {
					Iterator iterator = factuurregelDataBeansInCollectionTable.iterator();
					while (iterator.hasNext()) {
						HistorieFactuurregelDataBean factuurregel = (HistorieFactuurregelDataBean) iterator.next();
						factuurregelDataBeans.add(factuurregel);
					}
				}
			} else {
				Collection factuurregels = HistorieFactuurkopConnector.getInstance().getHistorischeFactuurregels(factuur.getHstFNummer());
				Iterator iterator = factuurregels.iterator();
				while (iterator.hasNext()) {
					HistorieFactuurregel factuurregel = (HistorieFactuurregel) iterator.next();
					factuurregelDataBeans.add(factuurregel.getHistorieFactuurregelDataBean());
				}
			}
			return factuurregelDataBeans;
		}
		return new ArrayList(0);
	}

	/**
	 * Controleer of de opgegeven tekstblokregel in de tekstblokdata bestaat
	 * voor de betreffende gebruiksgroep, debiteur en concept.
	 *
	 * @param factuur
	 * @param tekstblokcode
	 * @param tekstblokDataBean
	 * @return
	 * @throws Exception
	 */
	public static boolean bestaatTekstblokRegel(HistorieFactuurkop factuur, String tekstblokcode, TekstblokDataBean tekstblokDataBean)
			throws Exception {
		// The debtor number in the bean is compared with the invoice debtor right-aligned to width
		// 9; all four values must match exactly.
		return tekstblokDataBean.getGebruiksgroepcode().equals(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode())
				&& tekstblokDataBean.getFktDebiteurnummer().equals(Formathelper.getRightAlignedValue(factuur.getHstFDebiteurnummer(), 9))
				&& tekstblokDataBean.getFktConceptNummer().equals(factuur.getHstFNummer())
				&& tekstblokDataBean.getTekstblokkode().equals(tekstblokcode);
	}

	public static String getHistorieTekstblokAsString(HistorieFactuurkop factuur, HistorieFactuurregel historieFactuurregel)
			throws NumberFormatException, Exception {
		// The cast requires the connector to return an ArrayList; null or empty results give an
		// empty string.
		ArrayList historieTekstblokRegels = (ArrayList) HistorieFactuurkopConnector.getInstance().getHistorieTekstblokRegels(factuur,
				historieFactuurregel.getHistorieFactuurregelDataBean());
		StringBuffer sb = new StringBuffer();
		if (historieTekstblokRegels != null && historieTekstblokRegels.size() > 0) {
			for (int i = 0; i < historieTekstblokRegels.size(); i++) {
				HistorieTekstblok tekstblok = (HistorieTekstblok) historieTekstblokRegels.get(i);
				String tekst = tekstblok.getHstTTekstRegel();
				sb.append(tekst);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the collection as one string.
	 *
	 * @param tekstblokRegels An ArrayList with HistorieTekstblok or HistorieTekstblokDataBean objects
	 * @return all the texts as one string
	 * @throws Exception
	 */
	public static String getHistorieTekstblokAsString(ArrayList tekstblokRegels) throws Exception {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tekstblokRegels.size(); i++) {
			Object tekstblokObject = tekstblokRegels.get(i);
			String tekst;
			// Objects of any other type are skipped silently.
			if (tekstblokObject instanceof HistorieTekstblokDataBean) {
				HistorieTekstblokDataBean tekstblokDataBean = (HistorieTekstblokDataBean) tekstblokRegels.get(i);
				tekst = tekstblokDataBean.getHstTTekstRegel();
				sb.append(tekst);
			} else if (tekstblokObject instanceof HistorieTekstblok) {
				HistorieTekstblok tekstblok = (HistorieTekstblok) tekstblokRegels.get(i);
				tekst = tekstblok.getHstTTekstRegel();
				sb.append(tekst);
			}
		}
		return sb.toString();
	}

	/**
	 * Haal de sluittekstregels van de factuur op als één string voor de PDF.
	 *
	 * @param factuur
	 * @return
	 * @throws Exception
	 */
	public static String getHistorieSluittekstregelsVoorPDF(HistorieFactuurkop factuur) throws Exception {
		// The cast requires the manager to return an ArrayList for this query.
		ArrayList sluittekstArrayList = (ArrayList) HistorieSluittekstregelManagerFactory.getInstance().getCollection(
				QueryFactory.create("hstFNummer='" + factuur.getHstFNummer() + "'"));
		return HistorischeFactuurHelper.getHistorieSluittekstregelsAsString(sluittekstArrayList);
	}

	public static Collection getHistorieNAWGegevensVoorNieuweFactuur(HistorieFactuurkop historischeFactuur) throws Exception {
		ArrayList historieNawGegevens = new ArrayList();
		// The same key object is reused for both lookups; only the address kind changes from "V"
		// to "G".
		HistorieNAWPK key = new HistorieNAWPK();
		key.setAdmAdministratieNummer(historischeFactuur.getAdmAdministratieNummer());
		key.setHstFNummer(historischeFactuur.getHstFNummer());
		try {

			key.setHstNSoortVGF("V");

			// A missing record shows up as an exception, which is only logged, so the result may
			// hold zero, one or two addresses, "V" first.
			HistorieNAW historieNAWV = HistorieNAWManagerFactory.getInstance().findByPrimaryKey(key);
			historieNawGegevens.add(historieNAWV);
		} catch (Exception e) {
			Log.info("Geen NAW Soort V gevonden");
		}
		try {

			key.setHstNSoortVGF("G");
			HistorieNAW historieNAWG = HistorieNAWManagerFactory.getInstance().findByPrimaryKey(key);
			historieNawGegevens.add(historieNAWG);
		} catch (Exception e) {
			Log.info("Geen NAW Soort G gevonden");
		}
		ArrayList nawGegevens = new ArrayList();
		Iterator it = historieNawGegevens.iterator();
		while (it.hasNext()) {
			HistorieNAW historieNAW = (HistorieNAW) it.next();
			NAWDataBean nawDataBean = new NAWDataBean();
			nawDataBean.setNawSoortVG(historieNAW.getHstNSoortVGF());
			nawDataBean.setNawRegel1(historieNAW.getHstNRegel1());
			nawDataBean.setNawRegel2(historieNAW.getHstNRegel2());
			nawDataBean.setNawRegel3(historieNAW.getHstNRegel3());
			nawDataBean.setNawRegel4(historieNAW.getHstNRegel4());
			nawDataBean.setNawRegel5(historieNAW.getHstNRegel5());
			nawDataBean.setNawPostcode(historieNAW.getHstNPostcode());
			nawGegevens.add(nawDataBean);
		}
		return nawGegevens;

	}

	public static Collection getHistorieNAWExtendGegevensVoorNieuweFactuur(HistorieFactuurkop historischeFactuur)
			throws Exception {
		HistorieNAWPK key = new HistorieNAWPK();
		key.setAdmAdministratieNummer(historischeFactuur.getAdmAdministratieNummer());
		key.setHstFNummer(historischeFactuur.getHstFNummer());
		ArrayList nawGegevens = new ArrayList();
		try {
			// Only the "F" address is read; when it is missing the list is returned empty.
			key.setHstNSoortVGF("F");
			HistorieNAW historieNAW = HistorieNAWManagerFactory.getInstance().findByPrimaryKey(key);
			NAWExtendDataBean nawDataBean = new NAWExtendDataBean();
			//extended fields
			nawDataBean.setNawSoortVG(historieNAW.getHstNSoortVGF());
			nawDataBean.setFaktuurAdresLand(historieNAW.getHstNLand());
			nawDataBean.setFaktuurAdresNaam1(historieNAW.getHstNRegel1());
			nawDataBean.setFaktuurAdresNaam2(historieNAW.getHstNRegel2());
			nawDataBean.setFaktuurAdresNaam3(historieNAW.getHstNRegel3());
			nawDataBean.setFaktuurAdresPostkode(historieNAW.getHstNPostcode());
			nawDataBean.setFaktuurAdresStraat(historieNAW.getHstNStraat());
			nawDataBean.setFaktuurAdresWoonplaats(historieNAW.getHstNWoonplaats());
			nawGegevens.add(nawDataBean);
		} catch (Exception e) {
			Log.info("Geen NAW Soort F gevonden");
		}
		return nawGegevens;
	}

	public static ArrayList getInvoiceArchiveAsAttachmentsArrayList(String factuurnummer, boolean printAsCopy, boolean includeWritingPaper) throws Exception {
		return getInvoiceArchiveAsAttachmentsArrayList(factuurnummer, printAsCopy, includeWritingPaper, true);
	}

	/**
	 * Retrieve ArchiveDocument and return an ArrayList of attachments and the PDF-invoice.
	 *
	 * @param factuurnummer
	 * @param printAsCopy      = add copy/kopie in case of true
	 * @param includeWritingPaper = true if writingpaper must be applied.
	 * @param includeInvoicePDF = true if invoice PDF must be included
	 * @return ArrayList of attachments
	 * @throws Exception
	 */
	public static ArrayList getInvoiceArchiveAsAttachmentsArrayList(String factuurnummer, boolean printAsCopy, boolean includeWritingPaper, boolean includeInvoicePDF) throws Exception {
		// Matching suffix for the invoice PDF inside a zip archive; Long.valueOf strips leading
		// zeros, so "000012345" gives "12345.pdf", and a non-numeric number throws before the
		// archive is read.
		String factuurPDFBestandsNaamSuffix = Long.valueOf(factuurnummer) + ".pdf";
		ArrayList attachments = null;
		ArchiveDocument archiveDocument = HistorischeFactuurHelper.getArchiveDocument(factuurnummer);
		// "FACTAT" archives are zips holding the invoice and its attachments; every entry is
		// returned, with only the invoice PDF stamped or dropped.
		if (archiveDocument != null && "FACTAT".equals(archiveDocument.getType())) {
			// Factuur + bijlagen in archief, deze worden ontzipt en teruggestuurd als ArrayList<Attachment>.
			attachments = Filehelper.extractZipFile(archiveDocument.getContent());
			Log.info("Er zijn " + attachments.size() + " bestanden opgehaald uit het archief");
			ArrayList newAttachments = new ArrayList();
			Iterator iterator = attachments.iterator();
			while (iterator.hasNext()) {
				Attachment attachment = (Attachment) iterator.next();
				//als naam eindigt met factuurnummer dan hoort deze bij de factuur en moet deze worden aangepast
				if (attachment.getName().endsWith(factuurPDFBestandsNaamSuffix)) {
					// When the invoice PDF is not wanted, the matching entry is left out and only
					// the other attachments are returned.
					if (includeInvoicePDF) {
						Log.info(attachment.getName() + " herkend uit bestanden vanuit archief");
						byte[] factuurPDF = attachment.getContent();
						// Copy stamp is applied before the writing paper, matching the order used
						// in finalizePDFByteArray.
						if (printAsCopy) {
							// De factuur moet als een kopie worden afgedrukt en krijgt dus een kopie stempel.
							factuurPDF = BillingPDFHelper.addCopyImageToPDF(factuurPDF);
						}
						// writingpapier erop plakken
						if (includeWritingPaper) {
							factuurPDF = BillingPDFHelper.addWritingpaperToPDF(factuurPDF);
						}
						attachment.setContent(factuurPDF);
						newAttachments.add(attachment);
					}
				} else {
					newAttachments.add(attachment);
				}
			}
			return newAttachments;
		} else if (includeInvoicePDF && archiveDocument != null && "FACT".equals(archiveDocument.getType())) {
			// Factuur zonder bijlagen in archief.
			attachments = new ArrayList();
			Attachment attachment;
			attachment = new Attachment(getFactuurArchiefNaam(Long.valueOf(factuurnummer).toString(), ".pdf"), "application/pdf", archiveDocument.getContent(), true);
			attachment.setContent(finalizePDFByteArray(attachment.getContent(), includeWritingPaper, printAsCopy));
			attachments.add(attachment);
		}
		// Null is returned for any archive type other than "FACTAT" or "FACT", and for "FACT" when
		// the invoice PDF is excluded.
		return attachments;
	}

	/**
	 * Get he archived invoice (maybe including attachments).
	 *
	 * @param factuurNummer
	 * @return
	 * @throws Exception
	 */
	public static ArchiveDocument getArchiveDocument(String factuurNummer) throws Exception {
		// The number is parsed and then padded back to nine digits by getHistorischeFactuur, so
		// "12345" and "000012345" resolve to the same invoice.
		return HistorischeFactuurHelper.getArchiveDocument(HistorischeFactuurHelper.getHistorischeFactuur(Long.valueOf(factuurNummer)));
	}

	/**
	 * Haalt het gearchiveerde document van de historische factuur op. Wanneer dit niet
	 * gevonden wordt of leeg is, wordt een exceptie gegooid.
	 *
	 * @param historischeFactuur
	 * @return
	 * @throws Exception
	 */
	public static ArchiveDocument getArchiveDocument(HistorieFactuurkop historischeFactuur) throws Exception {
		// The invoice number is parsed as a long, so a non-numeric number throws
		// NumberFormatException before any archive lookup; leading zeros are dropped here, e.g.
		// "000012345" becomes 12345.
		long factuurNummer = Long.valueOf(historischeFactuur.getHstFNummer());
		ArchiveDocument archiveDocument = null;
		String docId = PackageSpecficHelper.getDocId(historischeFactuur);
		archiveDocument = ServiceHandler.getDocument(docId);
		// Bij een leeg document opnieuw zoeken op 'invoiceId' met het geformatteerde factuurnummer (9 cijfers).
		if (archiveDocument != null && archiveDocument.getContent() != null && archiveDocument.getContent().length == 0) {
			// Fallback lookup when the document found by id has an empty content array: searches
			// by 'invoiceId' with the number padded to nine digits, e.g. 12345 becomes
			// "000012345".
			archiveDocument = ServiceHandler.getDocument("invoiceId", Formathelper.getFormattedNumber("000000000", factuurNummer));
		}
		// Nog steeds leeg: zoeken op 'invoiceId' met het factuurnummer zonder voorloopnullen.
		if (archiveDocument != null && archiveDocument.getContent() != null && archiveDocument.getContent().length == 0) {
			// Second fallback for archives that stored the invoice id without leading zeros, e.g.
			// "12345"; only tried when the padded lookup also returned empty content.
			archiveDocument = ServiceHandler.getDocument("invoiceId", String.valueOf(factuurNummer));
		}
		// A null document, null content or zero-length content all end in a UserMessageException,
		// so callers of this method never receive an empty document.
		if (archiveDocument != null && archiveDocument.getContent() != null && archiveDocument.getContent().length > 0) {
			return archiveDocument;
		} else {
			String path = ApplicationConfiguration.getInstance().getPdfStorePath();
			String msg = ESPTranslationContext.getTranslationHelper().translate("msg-invoice-not-found-in-archive");
			// The configured PDF store path is appended to the message only when it holds
			// non-blank text.
			if (path != null && path.trim().length() > 0) {
				throw new UserMessageException(msg + " (" + path + ").");
			} else {
				throw new UserMessageException(msg);
			}
		}
	}

	public static boolean removeArchive(HistorieFactuurkop historischeFactuur) throws Exception {
		// First tries removal by 'invoiceId', then by document id; the result reflects only the
		// last attempt.
		ArchiveResult archiveResult = ServiceHandler.removeDocument("invoiceId", historischeFactuur.getHstFNummer());
		if (!archiveResult.isOk()) {
			//try to remove using document id
			archiveResult = ServiceHandler.removeDocument(historischeFactuur.getHstFNummer());
		}
		return archiveResult.isOk();
	}

	/**
	 * Return the factuur PDF from the archive, without writing paper and copy image.
	 *
	 * @param historischeFactuur
	 * @return
	 * @throws Exception
	 */
	public static byte[] getPDFFromArchive(HistorieFactuurkop historischeFactuur) throws Exception {
		ArchiveDocument archiveDocument = HistorischeFactuurHelper.getArchiveDocument(historischeFactuur);
		byte[] pdf = null;
		// Document is niet null en heeft inhoud.
		if (archiveDocument != null && archiveDocument.getContent() != null && archiveDocument.getContent().length > 0) {
			pdf = getPDFFromArchive(archiveDocument);
		}
		return pdf;
	}

	/**
	 * Return the factuur PDF from the archive, optionally with the copy image and writing paper applied.
	 *
	 * @param historischeFactuur
	 * @param includeWritingPaper
	 * @param printAsCopy
	 * @return
	 * @throws Exception
	 */
	public static byte[] getPDFFromArchive(HistorieFactuurkop historischeFactuur, boolean includeWritingPaper, boolean printAsCopy) throws Exception {
		// Returns null for archive types other than "FACTAT" or "FACT", and the stamping helpers
		// then receive null.
		byte[] pdf = getPDFFromArchive(historischeFactuur);
		if (printAsCopy) {
			// De factuur moet als een kopie worden afgedrukt en krijgt dus een kopie stempel.
			pdf = BillingPDFHelper.addCopyImageToPDF(pdf);
		}
		// writingpapier erop plakken
		if (includeWritingPaper) {
			pdf = BillingPDFHelper.addWritingpaperToPDF(pdf);
		}
		return pdf;
	}

	public static byte[] finalizePDFByteArray(byte[] pdf, boolean includeWritingPaper, boolean printAsCopy) throws Exception {
		if (printAsCopy) {
			// De factuur moet als een kopie worden afgedrukt en krijgt dus een kopie stempel.
			pdf = BillingPDFHelper.addCopyImageToPDF(pdf);
		}
		// writingpapier erop plakken
		if (includeWritingPaper) {
			pdf = BillingPDFHelper.addWritingpaperToPDF(pdf);
		}
		return pdf;
	}

	public static byte[] getPDFFromArchive(ArchiveDocument archiveDocument) throws Exception {
		byte[] pdf = null;
		if ("FACTAT".equals(archiveDocument.getType())) {
			// Factuur + bijlagen in archief, factuur wordt uit de zipfile ontpakt en returned als byte array.
			pdf = Filehelper.extractInvoiceFromZipFile(archiveDocument.getContent(), String.valueOf(Long.valueOf(archiveDocument.getInvoiceId())));
		} else if ("FACT".equals(archiveDocument.getType())) {
			// Factuur zonder bijlagen in archief.
			pdf = archiveDocument.getContent();
		}
		return pdf;
	}

	/**
	 * Of een mail is verstuurd wordt in de database bijgehouden
	 *
	 * @param historischeFactuur
	 * @return
	 * @throws Exception
	 */
	public static boolean isMailVerstuurd(HistorieFactuurkop historischeFactuur) throws Exception {
		// Only an exact "J" counts as sent; any other value, including null, means not sent.
		return "J".equals(historischeFactuur.getEFEMailVerstJNA());
	}

	public static ToerekeningBean getKortingsregelVoorAfdruk(HistorieFactuurkop historischeFactuur) throws Exception {
		return new ToerekeningBean(historischeFactuur);
	}

	public static void archiveInvoice(BillingConnection connection, InvoiceProcess invoiceProcess, byte[] pdf) throws Exception {
		archiveInvoice(connection, invoiceProcess, pdf, null);
	}

	/**
	 * Archive the factuur with the bijlagen (if any)
	 *
	 * @param connection
	 * @param invoiceProcess
	 * @param pdf              byte array of PDF file
	 * @param attachments ArrayList of bijlagen
	 * @throws Exception
	 */
	public static void archiveInvoice(BillingConnection connection, InvoiceProcess invoiceProcess, byte[] pdf, ArrayList attachments) throws Exception {
		// The invoice header is changed by handleAttachmentsInArchive, so it is stored back on the
		// process before the document is archived.
		HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) invoiceProcess.getObject();
		historischeFactuur.refreshData(); // the copy kept at booking, read again: what happened since (mailed, ...) stays
		DCGegevensBean bean = ApiHelper.getDCGegevens(connection, historischeFactuur);
		String factuurNummer = historischeFactuur.getHstFNummer();
		ArchiveDocument doc = HistorischeFactuurHelper.getNewInvoiceArchiveDocument(historischeFactuur, bean, factuurNummer);
		// Bijlagen van de conceptfactuur ophalen indien niet meegegeven
		if (attachments == null) {
			// Without explicit attachments, those of the concept invoice are used; an empty result
			// archives the PDF alone.
			attachments = InvoiceAttachmentsHelper.getInvoiceAttachments(invoiceProcess.getConceptfactuurnummer());
		}
		handleAttachmentsInArchive(connection, historischeFactuur, pdf, attachments, factuurNummer, doc);
		invoiceProcess.setObject(historischeFactuur); //to update field
		archiveDocument(doc);
	}

	/**
	 * @param connection
	 * @param historischeFactuur
	 * @param pdf              byte array representing a PDF
	 * @param attachments attachment files
	 * @throws Exception
	 */
	public static void archiveInvoice(BillingConnection connection, HistorieFactuurkop historischeFactuur, byte[] pdf, ArrayList attachments)
			throws Exception {
		DCGegevensBean bean = ApiHelper.getDCGegevens(connection, historischeFactuur);
		String factuurNummer = historischeFactuur.getHstFNummer();
		ArchiveDocument doc = HistorischeFactuurHelper.getNewInvoiceArchiveDocument(historischeFactuur, bean, factuurNummer);
		handleAttachmentsInArchive(connection, historischeFactuur, pdf, attachments, factuurNummer, doc);
		archiveDocument(doc);
	}

	private static void handleAttachmentsInArchive(BillingConnection connection, HistorieFactuurkop historischeFactuur, byte[] pdf, ArrayList attachments, String factuurNummer, ArchiveDocument doc) throws Exception {
		// The attachment flag on the invoice becomes "J" for a zip and "N" for a plain PDF, and
		// bevatBijlagen reads that flag.
		if (attachments != null && attachments.size() != 0) {
			// Een zip-archief met factuur en bijlage toevoegen aan het archief.
			doc.setType("FACTAT");
			String docName = getDocName(historischeFactuur, true);
			doc.setDocName(docName);
			byte[] zip = Filehelper.zipInvoiceArchive(connection, docName, historischeFactuur, pdf, attachments);
			doc.setContent(zip);
			historischeFactuur.setHstFIndicatieBijlage("J");
		} else {
			// Alleen de factuur is toegevoegd aan het archief
			doc.setType("FACT");
			String docName = getDocName(historischeFactuur, false);
			doc.setDocName(docName);
			doc.setContent(pdf);
			historischeFactuur.setHstFIndicatieBijlage("N");
		}
	}

	private static String getDocName(HistorieFactuurkop historischeFactuur, boolean hasAttachments) throws Exception {
		String factuurNummer = Long.valueOf(historischeFactuur.getHstFNummer()).toString();
		String prefix = BillingPathHelper.getArchivePrefix(historischeFactuur.getAdmAdministratieNummer(), historischeFactuur.getHstFGebruiksgroepAtr(), historischeFactuur.getHstFBoekjaar());
		String docName = null;
		// The prefix and the name are joined with "/"; getPDFName later removes everything up to
		// the last slash.
		if (prefix.length() > 0) {
			docName = prefix + "/" + getFactuurArchiefNaam(factuurNummer, hasAttachments ? ".zip" : ".pdf");
		} else {
			// Parsing twice leaves the number unchanged; both branches give the same name apart
			// from the prefix.
			docName = getFactuurArchiefNaam(Long.valueOf(factuurNummer).toString(), hasAttachments ? ".zip" : ".pdf");
		}
		return docName;
	}

	private static void archiveDocument(ArchiveDocument doc) throws Exception {
		ArchiveResult archiveResult = ServiceHandler.addNewDocument(doc);
		// Only a non-blank message is treated as failure; a null result passes silently.
		if (archiveResult != null && archiveResult.getMessage() != null && archiveResult.getMessage().trim().length() > 0) {
			throw new Exception(archiveResult.getMessage());
		}
	}

	private static ArchiveDocument getNewInvoiceArchiveDocument(HistorieFactuurkop historischeFactuur, DCGegevensBean bean, String factuurNummer) throws Exception {
		// Document
		ArchiveDocument doc = new ArchiveDocument();
		doc.setDocumentDate(new Date());
		doc.setDocumentTime(new Time(Calendar.getInstance().getTimeInMillis()));
		// ArchiveEnvelop
		doc.setDocumentDate(new Date());
		doc.setDocumentTime(new Time(Calendar.getInstance().getTimeInMillis()));
		doc.setCompanyId(historischeFactuur.getAdmAdministratieNummer().trim());
		doc.setLedgerType(historischeFactuur.getHstFStamkode().trim());
		doc.setLedgerPartnerId(historischeFactuur.getHstFDebiteurnummer().trim());
		doc.setLedgerPartnerName(bean.getNaam1());
		doc.setLanguage(bean.getTaal());
		doc.setMailFrom(ApplicationConfiguration.getInstance().getMailSenderEmailAddress());
		doc.setMailTo(bean.getEmailAdres());
		doc.setInvoiceId(factuurNummer);
		doc.setRefId(PackageSpecficHelper.getDocId(historischeFactuur));
		return doc;
	}

	/**
	 * Bepaal de archiefnaam van de factuur: prefix + factuurnummer zonder voorloopnullen + extensie
	 *
	 * @param factuurNummer
	 * @param extension
	 * @return
	 * @throws Exception
	 */
	public static String getFactuurArchiefNaam(String factuurNummer, String extension) throws Exception {
		String prefix = ApplicationConfiguration.getInstance().getPdfFilenamePrefix();
		// Leading zeros are dropped: prefix "F" with "000012345" and ".pdf" gives "F12345.pdf".
		factuurNummer = Long.valueOf(factuurNummer).toString();
		return prefix + factuurNummer + extension;
	}

	/**
	 * Retrieves whether the invoice has attached files
	 *
	 * @param historischeFactuur
	 * @return true if there are attachments.
	 * @throws Exception
	 */
	public static boolean bevatBijlagen(HistorieFactuurkop historischeFactuur) throws Exception {
		return "J".equals(historischeFactuur.getHstFIndicatieBijlage());
	}

	/**
	 * Gets the company email address of the administration, or the configured sender
	 * address when there is none.
	 *
	 * @param historischeFactuur
	 * @return emailfrom
	 * @throws Exception
	 */
	public static String getEmailFromAddress(HistorieFactuurkop historischeFactuur) throws Exception {
		String emailFrom = ApplicationConfiguration.getInstance().getMailSenderEmailAddress();
		String emailaddressVanuitTabel = CompanyDataHelper.getCompanyEmailAddress(historischeFactuur.getAdmAdministratieNummer().trim());
		// The company address wins whenever it is non-null, even when it is blank.
		return emailaddressVanuitTabel == null ? emailFrom : emailaddressVanuitTabel;
	}

	public static void replaceInvoiceArchive(HistorieFactuurkop historischeFactuur, ArrayList bijlagen) throws Exception {
		//Stap 1: Zorg dat originele pdf opgehaald wordt
		byte[] pdf = getPDFFromArchive(historischeFactuur);
		//Stap 2: delete het bestand
		removeArchive(historischeFactuur);
		//Stap 3: schrijf weg zip met originele pdf en nieuwe bijlagen
		archiveInvoice(BillingConnectionHelper.getAS400Connection(), historischeFactuur, pdf, bijlagen);
	}

	public static void replaceInvoiceArchive(InvoiceProcess invoiceProcess, HistorieFactuurkop historischeFactuur, ArrayList bijlagen)
			throws Exception {
		//Stap 1: Zorg dat originele pdf opgehaald wordt
		byte[] pdf = getPDFFromArchive(historischeFactuur);
		//Stap 2: delete het bestand
		removeArchive(historischeFactuur);
		//Stap 3: schrijf weg zip met originele pdf en nieuwe bijlagen
		archiveInvoice(BillingConnectionHelper.getAS400Connection(), invoiceProcess, pdf, bijlagen);
	}

	/**
	 * Return the HistorieFactuurkop for the given factuurnummer
	 *
	 * @param factuurnummer
	 * @return the HistorieFactuurkop
	 * @throws Exception
	 */
	public static HistorieFactuurkop getHistorischeFactuur(long factuurnummer) throws Exception {
		try {
			HistorieFactuurkopPK key = new HistorieFactuurkopPK();
			key.setAdmAdministratieNummer(BillingConnectionHelper.getFAKSessionBean().getAdministratieCode());
			// Numbers are stored padded to nine digits, e.g. 12345 becomes "000012345".
			key.setHstFNummer(Formathelper.getFormattedNumber("000000000", factuurnummer));
			HistorieFactuurkop historischeFactuur = HistorieFactuurkopManagerFactory.getInstance().findByPrimaryKey(key);
			return historischeFactuur;
		} catch (Exception e) {
			throw new UserMessageException("msg-factuur-niet-gevonden");
		}
	}

	/**
	 * Return the name of the PDF file
	 *
	 * @param archiveDocument
	 * @return the name and the .pdf extension, without path or directory.
	 */
	public static String getPDFName(ArchiveDocument archiveDocument) {
		StringBuilder sb = new StringBuilder(archiveDocument.getDocName());
		if ("FACTAT".equals(archiveDocument.getType())) {
			// vervang de extension .zip door .pdf
			sb.replace(sb.length() - 3, sb.length(), "pdf");
		}
		// verwijder directory/path
		int forwardSlashPosition = sb.lastIndexOf("/");
		// A slash at position 0 is kept, since only positions above 0 strip the path.
		if (forwardSlashPosition > 0) {
			sb = new StringBuilder(sb.substring(forwardSlashPosition + 1));
		}
		return sb.toString();
	}

	/**
	 * Constructs the mailhistory collection table.
	 *
	 * @param factuurNummer
	 * @return mailhistory collection table
	 * @throws Exception
	 */
	public static BillingCollectionTable getMailHistoryTable(String factuurNummer) throws Exception {
		Collection collection = MailHistoryHelper.getMailHistory(factuurNummer);
		BillingCollectionTable table = new BillingCollectionTable(MailHistory.class, collection, 7);
		table.setName("mailhistory");
		// kolomnamen van de mailhistory velden
		String[] mailHistoryColumnNames = (String[]) MailHistoryHelper.getMailHistoryFieldKeySet().toArray(new String[MailHistoryHelper.getMailHistoryFieldKeySet().size()]);
		table.setColumnNames(mailHistoryColumnNames);
		// default voor de breedte van mailhistory colums
		table.setDefaultSettings("selectColumn=22|bCCAddress=240|cCAddress=240|factuurnummer=114|importance=127|mailBody=120|mailTimeStamp=160|toAddress=495|columnsToDisplay=toAddress;mailTimeStamp;importance|pageSize=15|sortedColumn=mailTimeStamp|desc=true");
		table.setRowAction(new Action(){
			@Override
			public boolean execute(DataObject object) throws Exception {
				MailHistory mailHistory = (MailHistory) BillingCollectionTable.getClickedTableRowObject(object);
				String fromAddress = mailHistory.getFromAddress();
				String toAddress = mailHistory.getToAddress();
				String ccAddress = mailHistory.getCCAddress();
				String bccAddress = mailHistory.getBCCAddress();
				boolean cc = ccAddress != null && ccAddress.trim().length() > 0;
				boolean bcc = bccAddress != null && bccAddress.trim().length() > 0;
				String subject = mailHistory.getSubject();
				String body = mailHistory.getMailBody();
				EmailWindow emailWindow = new EmailWindow(fromAddress, toAddress, cc, ccAddress, bcc, bccAddress, subject, null, body, true) {
					private static final long serialVersionUID = -98628659269638027L;
				};
				// urgentie overnemen uit de mailhistorie
				emailWindow.getUrgentCheckBox().setValue(mailHistory.getImportance());
				object.addUIObject(emailWindow);
				return true;
			}
		});
		table.setWidth(971);
		table.setHeight(162);
		table.setSortable(true);
		table.reload();
		return table;
	}

	public static String getMailSubject(HistorieFactuurkop historischeFactuur) throws Exception {
		// The number is shown without leading zeros, e.g. "000012345" gives "Invoice 12345" in the
		// translated form.
		String subject = ESPTranslationContext.getTranslationHelper().translateFirstToUpper("invoice") + " " + Long.valueOf(historischeFactuur.getHstFNummer());
		return subject;
	}

}
