package nl.braravel.billing.dbhelpers;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashSet;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.MailHistoryConnector;
import nl.braravel.billing.db.MailHistoryDataBean;
import nl.braravel.billing.db.MailHistoryManagerFactory;
import nl.braravel.billing.util.helpers.KeySetExcludeHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

/**
 * Static helpers for the mail history table; every query filters on the session's data
 * environment.
 */
public class MailHistoryHelper {

    /**
     * Methode die de veldnamen van de tabel 'MailHistoryDataBean' in een HashSets opslaat. Dit HashSet wordt gebruikt
     * in de exceptionhelper.
     * 
     * @return HashSet met alle veldnamen van de tabel 'MailHistoryDataBean'
     * 
     * @throws Exception.
     */
    public static HashSet getMailHistoryFieldKeySet() throws Exception {
	HashSet keys = new HashSet();
	AttributeMeta[] meta = MailHistoryManagerFactory.getInstance().getAttributes();
	for (int i = 0; i < meta.length; i++) {
	    if (meta[i] instanceof FieldMeta) {
		// omit vector fields
		if (!KeySetExcludeHelper.getMailHistoryExcludeKeySet().contains(meta[i].getName())) {
		    keys.add(meta[i].getName());
		}
	    }
	}
	return keys;
    }

    /**
     * Maakt een kopie van de opgegeven Factuurkop in de tabel 'MailHistoryTabel'.
     * 
     * @param factuur
     *            De factuur waarvan een kopie in de tabel 'MailHistoryTabel' wordt opgeslagen.
     * @param fromAddress
     *            Het emailadres van de verzender.
     * @param subject
     *            De onderwerpregel van de opgegeven factuur.
     * @param urgent
     *            Geeft aan of de opgegeven factuur 'urgent' is.
     * @param time
     *            De datum en tijd waarop de factuur wordt verzonden
     * @param body
     *            De inhoud van de mail.
     * 
     * @throws Exception
     *             Als er een fout optreedt bij de van totstandkoming van de factuurkopie.
     */
    public static void createMailHistoryEntry(HistorieFactuurkop factuur, String fromAddress, String subject,
	    boolean urgent, long time, String body) throws NumberFormatException, Exception {

	// Long.valueOf throws NumberFormatException when the invoice number is not a plain decimal
	// string, before any bean is built or stored.
	long factuurNummer = (Long.valueOf(factuur.getHstFNummer())).longValue();
	MailHistoryDataBean bean = new MailHistoryDataBean();
	// The data environment comes from the current session, not from the invoice, so an entry is
	// always filed under the caller's environment.
	bean.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
	bean.setAdministratie(factuur.getAdmAdministratieNummer());
	bean.setGebruiksgroep(factuur.getHstFGebruiksgroepAtr());
	bean.setFactuurnummer(factuurNummer);
	// The time is in epoch milliseconds, as java.sql.Timestamp expects.
	bean.setMailTimeStamp(new Timestamp(time));
	bean.setFromAddress(fromAddress);
	bean.setToAddress(factuur.getEFEmailAdresA());
	bean.setCCAddress(factuur.getEFEmailAdresCcA());
	bean.setBCCAddress(factuur.getEFEmailAdresBccA());
	bean.setSubject(subject);
	bean.setImportance(urgent);
	bean.setMailBody(body);

	MailHistoryConnector.getInstance().create(bean);
    }

    /**
     * Retourneert een lijst met alle factuurkopieen die zijn opgeslagen in de tabel MailHistoryTabel voor de opgegeven
     * factuur.
     * 
     * @param factuurNummer
     *            Het factuurnummer waarvan de opgeslagen factuurkopieen worden opgehaald.
     * 
     * @return Een lijst met alle factuurkopieen die zijn opgeslagen in de tabel MailHistoryTabel voor de opgegeven
     *         factuur.
     * 
     * @throws Exception
     *             Als er zich een fout voordoet bij het ophalen van de collectie uit de database.
     */
    public static Collection getMailHistory(String factuurNummer) throws Exception {
	FAKSessionBean bean = BillingConnectionHelper.getFAKSessionBean();
	// Filters on the session's administration and usage group codes, not on values passed in, so
	// another session's entries for the same invoice number are not returned.
	Collection coll = MailHistoryManagerFactory.getInstance()
		.getCollection(
			QueryFactory.create("dataOmgeving" + "='" + escape(bean.getDataOmgeving()) + "' AND "
				+ "administratie" + "='" + escape(bean.getAdministratieCode()) + "' AND "
				+ "gebruiksgroep" + "='" + escape(bean.getGebruiksgroepCode()) + "' AND "
				+ "factuurnummer" + "='" + Long.valueOf(factuurNummer) + "'"));
	return coll;
    }

    /**
     * Doubles single quotes so the value stays inside its quoted SQL literal: O'Brien becomes
     * O''Brien. A null value becomes the text "null".
     */
    private static String escape(Object value) {
	return String.valueOf(value).replaceAll("'", "''");
    }

}
