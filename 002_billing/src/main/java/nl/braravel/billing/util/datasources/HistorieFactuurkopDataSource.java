/*
 * Supplies report fields for printing an archived invoice header and its history lines. It mirrors
 * the current-invoice source but takes the administration number and book year from the archived
 * header instead of the session. The constructors store an optional connection, then load DC data
 * and company data for the header. Named fields go through getValue(String) and per-object values
 * through getValue(Object, String), and the superclass handles the rest. The subtotal map is only
 * filled when historieFactuurregels is requested, so that must come before any subtotaal value.
 */
package nl.braravel.billing.util.datasources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.bean.ToerekeningBean;
import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.db.CompanyDataDataBean;
import nl.braravel.billing.dbhelpers.CompanyDataHelper;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.util.MethodInvoker;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.algemeen.db.Gebruiker;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.verzorgingsgebied.db.HistorieBTW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel;
import nl.quarara.jsql.QueryFactory;

public class HistorieFactuurkopDataSource extends BillingReportDataSource {
	private HistorieFactuurkop historischeFactuur;
	private DCGegevensBean dcGegevensBean;
	private CompanyDataDataBean companyData;
	@SuppressWarnings("unused")
	private Gebruiker gebruiker;
	/**
	 * Maps each closing subtotal history line to the sum it closes; null until the history lines
	 * have been listed.
	 */
	private HashMap subtotalMap;

	public HistorieFactuurkopDataSource(HistorieFactuurkop factuur) throws Exception {
		// A null connection makes the inherited connection lookup fall back to the default AS400
		// connection.
		this(null, factuur);
	}

	public HistorieFactuurkopDataSource(BillingConnection connection, HistorieFactuurkop factuur) throws Exception {
		super(factuur);

		historischeFactuur = factuur;
		this.connection = connection;
		
		dcGegevensBean = ApiHelper.getDCGegevens(connection, factuur);
		// Company data is looked up by the archived invoice's own administration number.
		companyData = CompanyDataHelper.getCompanyData(factuur.getAdmAdministratieNummer());
	}

	/**
	 * Opvragen van simpele String, BigDecimal, Date en int waarden.
	 */
	public Object getValue(String fieldName) throws Exception {
		if (fieldName.startsWith("relatie")
				&& !fieldName.startsWith("relatiekorting")) {
			// The seven-character 'relatie' prefix is stripped and the rest names a getter on the
			// DC data; 'relatiekorting' names are excluded and go on to the superclass.
			fieldName = fieldName.substring(7);
			
			String value = (String) MethodInvoker.invokeGetter(
					dcGegevensBean, fieldName);
				
			// A null value or a bare '0' prints empty.
			if (value == null || "0".equals(value)) {
				value = "";
			}
			
			return value;
		} else if (fieldName.startsWith("gebruiker")) {
			// Every gebruiker field prints as an empty string.
			return "";
		} else if (fieldName.startsWith("bedrijfsgegeven") && companyData != null) {
			// Strips the fifteen-character 'bedrijfsgegeven' prefix; without company data such
			// names reach the superclass.
			fieldName = fieldName.substring(15);
			
			String value = (String) MethodInvoker.invokeGetter(
					companyData, fieldName);
				
			if (value == null || "0".equals(value)) {
				value = "";
			}
			
			return value;
		}
		
		return super.getValue(fieldName);
	}

	/**
	 * Opvragen van andere waarden.
	 */
	public Object getValue(Object object, String methodName) throws Exception {
		if (object instanceof HistorieFactuurkop) {
			HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) object;

			if ("hstFNummer".equals(methodName)) {
				return Formathelper.trimLeadingZeroes(historischeFactuur
						.getHstFNummer());
			} else if ("historieFactuurregels".equals(methodName)) {
				return getFactuurregelsVoorAfdruk(historischeFactuur);
			} else if ("factuurkortingregel".equals(methodName)) {
				// Both discount names return the same line from the history helper.
				return HistorischeFactuurHelper
						.getKortingsregelVoorAfdruk(historischeFactuur);
			} else if ("relatiekortingregel".equals(methodName)) {
				return HistorischeFactuurHelper
						.getKortingsregelVoorAfdruk(historischeFactuur);
			} else if ("historieBtwRegels".equals(methodName)) {
				return getBTWRegelsVoorAfdruk(historischeFactuur);
			} else if ("sluittekst".equalsIgnoreCase(methodName)) {
				return HistorischeFactuurHelper
						.getHistorieSluittekstregelsVoorPDF(historischeFactuur);
			}
		} else if (object instanceof HistorieFactuurregel) {
			HistorieFactuurregel historischeFactuurregel = (HistorieFactuurregel) object;

			if ("factuur".equals(methodName)) {
				// Lets a template step from a history line back to its header.
				return historischeFactuurregel.getHistorieFactuurkop();
			} else if (HistorischeFactuurHelper
					.isSubtotaalRegel(historischeFactuurregel
							.getHistorieFactuurregelDataBean())) {
				if ("subtotaal".equals(methodName)) {
					// Reads the sum stored while the lines were listed; it is null for a subtotal
					// line that only opened a run, since only closing lines are stored.
					return Formathelper
							.getFormattedAmount(getAS400Connection(),
									(Long) subtotalMap
											.get(historischeFactuurregel));
				}
			}

			if ("tekstblok".equals(methodName)) {
				// Uses the header held by this source; the local header variable only exists in
				// the first branch.
				return HistorischeFactuurHelper.getHistorieTekstblokAsString(
						historischeFactuur, historischeFactuurregel);
			} else if ("hstRAantal".equals(methodName)) {
				// TODO Helemaal conform klassieke factuur?
				Long aantal = (Long) super.getValue(object, methodName);
				// Same scaling as for current invoices: with 3 decimals, 2000 becomes 2.0 and
				// prints '2', 2500 becomes 2.5 and is returned as a Double, and zero prints empty.
				if (aantal.longValue() != 0L) {
					int aantalDecimalenAantal = historischeFactuurregel
							.getHstRAantalDecAantal();

					if (aantalDecimalenAantal > 0) {
						double n = aantal.longValue()
								/ Math.pow(10, aantalDecimalenAantal);
						if (Math.floor(n) == n) {
							return String.format("%.0f", new Object[] { new Double(n) });
						}
						
						return n;
					}
					
					return aantal;
				} else {
					return "";
				}
			}
		} else if (object instanceof HistorieBTW) {
			HistorieBTW historischeBTWregel = (HistorieBTW) object;

			if ("bTWBedragFaktKorting".equals(methodName)) {
				// Read from the header's discount text as a Long; null or blank text prints empty,
				// and non-numeric text makes Long.valueOf throw. The value is returned before the
				// amount formatting below.
				if (historischeFactuur.getHstFFaktuurKortingOpg() != null
						&& historischeFactuur.getHstFFaktuurKortingOpg().trim().length() > 0) {
					return Long.valueOf(historischeFactuur
							.getHstFFaktuurKortingOpg());
				} else {
					return "";
				}
			}
		}
		
		Object value = super.getValue(object, methodName);
		// Amounts are whole cents: like the subtotaal, they reach the template formatted.
		if (value instanceof Long && HistorischeFactuurHelper.isBedragVeld(methodName)) {
			return Formathelper.getFormattedAmount(getAS400Connection(), (Long) value);
		}
		return value;
	}

	/**
	 * Geeft alle BTW-regels die getoond moeten worden op de historische factuur.
	 */
	private Collection getBTWRegelsVoorAfdruk(HistorieFactuurkop historischeFactuur) throws Exception {
		Collection btwRegels = historischeFactuur.getHistorieBTWCollection(QueryFactory.create());
		ArrayList btwRegelsVoorAfdruk = new ArrayList();

		HistorieBTW btwRegel;
		for (Iterator i = btwRegels.iterator(); i.hasNext();) {
			btwRegel = (HistorieBTW) i.next();

			// Only lines without a BTW allocation are skipped here; there is no kind C or F filter
			// on history BTW lines.
			if (btwRegel.getHstBBTWToerekening().trim().length() == 0) {
				continue;
			}
			
			// The allocation uses the header's administration number and book year.
			btwRegelsVoorAfdruk.add(ApiHelper.getBTWToerekening(historischeFactuur,
							getAS400Connection(),
							historischeFactuur.getAdmAdministratieNummer(),
							historischeFactuur.getHstFBoekjaar(), btwRegel));
		}

		// Ascending BTW percentage; a comparison that throws counts as equal.
		Collections.sort(btwRegelsVoorAfdruk, new Comparator() {
			public int compare(Object o1, Object o2) {
				try {
					ToerekeningBean p1 = (ToerekeningBean) o1;
					ToerekeningBean p2 = (ToerekeningBean) o2;
					return p1.getBTWPercentage().compareTo(
							p2.getBTWPercentage());
				} catch (Exception e) {
				}
				return 0;
			}
		});

		return btwRegelsVoorAfdruk;
	}

	/**
	 * Geeft alle factuurregels die getoond moeten worden op de factuur.
	 */
	private Collection getFactuurregelsVoorAfdruk(HistorieFactuurkop factuur) throws Exception {
		Collection factuurregels = factuur.getHistorieFactuurregelCollection(QueryFactory
				.create());
		ArrayList factuurregelsVoorAfdruk = new ArrayList();

		// Same open and close subtotal runs as for current invoices: S, 40, 60, S prints 40, 60, S
		// with subtotal 100, and the opening S is dropped.
		boolean subtotalling = false;
		subtotalMap = new HashMap();
		long subtotal = 0L;
		HistorieFactuurregel factuurregel;
		for (Iterator i = factuurregels.iterator(); i.hasNext();) {
			factuurregel = (HistorieFactuurregel) i.next();

			// Kind C and F lines are skipped before subtotalling, so they never count in a sum.
			if ("C".equals(factuurregel.getHstRSoortRegel())
					|| "F".equals(factuurregel.getHstRSoortRegel())) {
				continue;
			}

			if (HistorischeFactuurHelper
					.isSubtotaalRegel(factuurregel
							.getHistorieFactuurregelDataBean())) {
				if (subtotalling) {
					factuurregelsVoorAfdruk.add(factuurregel);
					subtotalMap.put(factuurregel, subtotal);
					subtotalling = false;
				} else {
					subtotal = 0L;
					subtotalling = true;
				}
			} else {
				if (subtotalling) {
					subtotal += factuurregel.getHstRBerekendBedrag();
				}
				factuurregelsVoorAfdruk.add(factuurregel);
			}
		}

		return factuurregelsVoorAfdruk;
	}
}
