package nl.braravel.billing.util.datasources;

import java.util.Date;

import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.processes.ProcessBean;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.quarara.esp.reporting.ObjectDataSource;

/**
 * Base for the billing report data sources. It answers a fixed set of report header fields itself
 * and hands every other field to ObjectDataSource.
 */
public class BillingReportDataSource extends ObjectDataSource {

	protected BillingConnection connection;
	
	/**
	 * Constructor met het object waarop alle direct bruikbare velden aangeroepen worden.
	 * 
	 * @param object Object waarop de velden opgevraagd worden
	 * @throws Exception Wanneer er iets fout gaat bij het initialiseren.
	 */
	public BillingReportDataSource(Object object) throws Exception {
		super(object);
	}

	/**
	 * Zet de connection die gebruikt moet worden voor het ophalen van de AS400
	 * specifieke data. Of null voor de default connectie.
	 * 
	 * @param connection Connectie die gebruikt moet worden voor het ophalen van
	 *                   AS400 specifieke data.
	 */
	public void setConnection(BillingConnection connection) {
		this.connection = connection;
	}

	/**
	 * Geeft de connectie voor de AS400 database: de connectie gezet met
	 * {@link #setConnection(BillingConnection)}, of anders de default connectie.
	 * 
	 * @return Connectie voor de AS400 database te gebruiken voor het ophalen van 
	 * 		data uit deze database.
	 * @throws Exception Wanneer het ophalen van de connectie mislukt.
	 */
	protected BillingConnection getAS400Connection() throws Exception {
		// The connection set with setConnection always wins. A new default connection is fetched
		// on every call only while the field is null.
		return connection != null ? connection : BillingConnectionHelper
				.getAS400Connection();
	}
	
	/**
	 * Haalt de waarde voor het veld met opgegeven naam.
	 * <p>
	 * Het veld 'reportUser' is een speciale waarde, die de gebruiker bevat.
	 * </p>
	 * 
	 * @param fieldName Naam van het veld.
	 */
	public Object getValue(String fieldName) throws Exception {
		// The header fields are matched by exact name, so a name with other casing falls through
		// to the plain object lookup.
		if ("reportUser".equals(fieldName)) {
			return getGebruikersCode(getAS400Connection());
		} else if ("reportDate".equals(fieldName)) {
			return Formathelper.getToday();
		} else if ("reportTime".equals(fieldName)) {
			return Formathelper.getFormattedTime(new Date());
		} else if ("reportDatabaseName".equals(fieldName)) {
			return getDataOmgeving(getAS400Connection());
		} else if ("reportAdministration".equals(fieldName)) {
			return getAdministratieCode(getAS400Connection());
		} else if ("reportUsergroup".equals(fieldName)) {
			return getGebruiksgroepCode(getAS400Connection());
		} else if ("reportBookyear".equals(fieldName)) {
			return getGebruiksgroepBoekjaar(getAS400Connection());
		} else if ("reportPeriod".equals(fieldName)) {
			return getPeriode(getAS400Connection());
		}
		
		// Any field not matched above is looked up on the wrapped object by the base class.
		return super.getValue(fieldName);
	}

	private String getGebruikersCode(BillingConnection connection) throws Exception {
		// If the process bean cannot be reached, any exception falls back to the FAK session bean.
		// An exception from that fallback still propagates.
		try {
			ProcessBean processBean = connection.getProcessBean();
			return processBean.getGebruikersCode();
		} catch (Exception e) {
			return BillingConnectionHelper.getFAKSessionBean().getGebruikersCode();
		}
	}

	private String getDataOmgeving(BillingConnection connection) throws Exception {
		try {
			ProcessBean processBean = connection.getProcessBean();
			return processBean.getDataOmgeving();
		} catch (Exception e) {
			return BillingConnectionHelper.getFAKSessionBean().getDataOmgeving();
		}
	}

	private String getAdministratieCode(BillingConnection connection) throws Exception {
		try {
			ProcessBean processBean = connection.getProcessBean();
			return processBean.getAdministratieCode();
		} catch (Exception e) {
			return BillingConnectionHelper.getFAKSessionBean().getAdministratieCode();
		}
	}

	private String getGebruiksgroepCode(BillingConnection connection) throws Exception {
		try {
			ProcessBean processBean = connection.getProcessBean();
			return processBean.getGebruiksgroepCode();
		} catch (Exception e) {
			return BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode();
		}
	}

	private String getGebruiksgroepBoekjaar(BillingConnection connection) throws Exception {
		try {
			ProcessBean processBean = connection.getProcessBean();
			return processBean.getGebruiksgroepBoekjaar();
		} catch (Exception e) {
			return BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepBoekjaar();
		}
	}

	/**
	 * Unlike the other header values, the period has no session fallback. Any failure yields an
	 * empty string.
	 */
	private String getPeriode(BillingConnection connection) throws Exception {
		try {
			ProcessBean processBean = connection.getProcessBean();
			return processBean.getPeriode();
		} catch (Exception e) {
			return "";
		}
	}
}
