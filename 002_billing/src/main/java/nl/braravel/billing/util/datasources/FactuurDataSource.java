/*
 * Supplies report fields for printing one current invoice. It adds relatie fields read from the DC
 * data and bedrijfsgegeven fields from the session administration's company data. It also adds
 * invoice values: printable lines, BTW lines, and formatted quantities and amounts. The
 * constructors chain into the three-argument one, which refuses invoices without saved lines.
 * Named fields go through getValue(String) and per-object values through getValue(Object, String),
 * and anything unhandled falls through to the superclass. The subtotalMap is only filled when the
 * report asks for factuurregels, so that must happen before any subtotaal value is read.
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
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.FactuurConnector;
import nl.braravel.billing.db.CompanyDataDataBean;
import nl.braravel.billing.db.FactuurTemplateDataBean;
import nl.braravel.billing.dbhelpers.CompanyDataHelper;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.FactuurregelHelper;
import nl.braravel.billing.util.MethodInvoker;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.helpers.GeneralHelper;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.verzorgingsgebied.db.BTWGegevens;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.jsql.QueryFactory;

public class FactuurDataSource extends BillingReportDataSource {
	private Factuur factuur;
	private DCGegevensBean dcGegevensBean;
	/**
	 * Maps each closing subtotal line to the sum of the amounts it closes; built anew by
	 * getFactuurregelsVoorAfdruk and null until that has run.
	 */
	private HashMap subtotalMap;
	private FactuurTemplateDataBean factuurTemplateDataBean;
	private CompanyDataDataBean companyData;

	public FactuurDataSource(Factuur factuur) throws Exception {
		this(factuur, ApiHelper.getDCGegevens(factuur));
	}

	public FactuurDataSource(Factuur factuur,
			DCGegevensBean dcGegevensBean) throws Exception {
		this(factuur, dcGegevensBean, null);
	}

	public FactuurDataSource(Factuur factuur,
			DCGegevensBean factuurAfdrukBean,
			FactuurTemplateDataBean factuurTemplateDataBean) throws Exception {
		super(factuur);

		this.factuur = factuur;
		this.factuurTemplateDataBean = factuurTemplateDataBean;

		// Fails with a user message key when the invoice has no saved lines, so no data source is
		// built for an invoice without lines.
		if (!FactuurConnector.getInstance().hasSavedFactuurregels(factuur)) {
			throw new UserMessageException("msg-factuur-heeft-geen-factuurregels");
		}
		
		if (dcGegevensBean == null) {
			dcGegevensBean = ApiHelper.getDCGegevens(factuur);
		}
		
		// Company data comes from the administration in the current session, not from the invoice
		// itself; when it is null, bedrijfsgegeven fields fall through to the superclass.
		companyData = CompanyDataHelper.getCompanyData(BillingConnectionHelper.getFAKSessionBean().getAdministratieCode());
	}

	/**
	 * Geeft aan of er voor de opgegeven identifier nog een volgend element is.
	 * 
	 * @param identifier
	 *            Identifier van de te doorlopen collectie.
	 */
	public boolean hasNext(String identifier) throws Exception {
		return super.hasNext(identifier);
	}

	/**
	 * Haalt de waarde voor het veld met opgegeven naam.
	 *
	 * @param fieldName Naam van het veld
	 */
	public Object getValue(String fieldName) throws Exception {
		// The prefix 'relatie' is seven characters, so 'relatieNaam' calls the getter for 'Naam'
		// on the DC data. Names starting with 'relatiekorting' go to the superclass and the
		// per-object discount handling instead.
		if (fieldName.startsWith("relatie")
				&& !fieldName.startsWith("relatiekorting")) {
			fieldName = fieldName.substring(7);
			
			String value = (String) MethodInvoker.invokeGetter(
					dcGegevensBean, fieldName);
				
			// A missing value or a bare '0' prints as an empty field.
			if (value == null || "0".equals(value)) {
				value = "";
			}
			
			return value;
		} else if (fieldName.startsWith("bedrijfsgegeven") && companyData != null) {
			// 'bedrijfsgegeven' is fifteen characters, so 'bedrijfsgegevenAdres' reads 'Adres'
			// from the company data.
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
	 * Haalt de waarde voor het veld met opgegeven naam en waarop het gegeven object de
	 * eigenaar is.
	 * 
	 * @param object Eigenaar van method om aan te roepen.
	 * @param methodName Method naam.
	 */
	public Object getValue(Object object, String methodName) throws Exception {
		if (object instanceof Factuur) {
			Factuur factuur = (Factuur) object;

			if ("fktConceptNummer".equals(methodName)) {
				return Formathelper.trimLeadingZeroes(factuur
						.getFktConceptNummer());
			} else if ("factuurregels".equals(methodName)) {
				return getFactuurregelsVoorAfdruk(factuur);
			} else if ("factuurkortingregel".equals(methodName)) {
				// Both discount names return the same line from FactuurHelper.
				return FactuurHelper.getKortingsregelVoorAfdruk(factuur);
			} else if ("relatiekortingregel".equals(methodName)) {
				return FactuurHelper.getKortingsregelVoorAfdruk(factuur);
			} else if ("btwregels".equals(methodName)) {
				return getBTWRegelsVoorAfdruk(factuur);
			} else if ("sluittekst".equalsIgnoreCase(methodName)) {
				return FactuurHelper.getSluittekstregelsVoorPDF(factuur);
			}
		} else if (object instanceof Factuurregel) {
			Factuurregel factuurregel = (Factuurregel) object;

			if (FactuurregelHelper
					.isSubtotaalRegel(factuurregel.getFactuurregelDataBean())) {
				if ("subtotaal".equals(methodName)) {
					return Formathelper
							.getFormattedAmount((Long) subtotalMap
									.get(factuurregel));
				}
			} else if (FactuurregelHelper
					.isARegel(factuurregel.getFactuurregelDataBean())) {
				// An A line whose computed amount is zero shows an empty field instead of a
				// formatted zero.
				if ("fktRBerekendBedrag".equals(methodName) && ((Long) super.getValue(object, "fktRBerekendBedrag")).longValue() == 0L) {
					return "";
				}
			}

			// Uses the invoice held by this source, since the local invoice variable only exists
			// in the Factuur branch.
			if ("tekstblok".equals(methodName)) {
				return FactuurHelper.getTekstblokAsString(factuur,
						factuurregel);
			} else if ("fktRAantal".equals(methodName)) {
				// Quantities are stored as whole numbers with a separate decimal count. With 2
				// decimals, 1500 becomes 15.0 and prints as '15', while 1525 becomes 15.25 and is
				// returned as a Double. With no decimals the Long is returned unchanged, and zero
				// shows as an empty field.
				Long aantal = (Long) super.getValue(object, methodName);
				if (aantal.longValue() != 0L) {
					int aantalDecimalenAantal = factuurregel
							.getFktRAantalDecAantal();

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
		}
		
		Object value = super.getValue(object, methodName);
		// Amounts are whole cents: like the subtotaal, they reach the template formatted.
		if (value instanceof Long && GeneralHelper.isBedragVeld(methodName)) {
			return Formathelper.getFormattedAmount(getAS400Connection(), (Long) value);
		}
		return value;
	}

	/**
	 * Geeft alle BTW-regels die getoond moeten worden op de factuur.
	 */
	private Collection getBTWRegelsVoorAfdruk(Factuur factuur)
			throws Exception {
		Collection btwRegels = factuur.getBTWgegevensCollection(QueryFactory
				.create());
		ArrayList btwRegelsVoorAfdruk = new ArrayList();

		BTWGegevens btwRegel;
		for (Iterator i = btwRegels.iterator(); i.hasNext();) {
			btwRegel = (BTWGegevens) i.next();

			// Lines of kind C or F and lines without a BTW allocation are left off the printout.
			if ("C".equals(btwRegel.getFktRSoortRegel())
					|| "F".equals(btwRegel.getFktRSoortRegel())
					|| btwRegel.getBTWToerekening().trim().length() == 0) {
				continue;
			}

			// Each kept line becomes an allocation computed for the session's administration and
			// book year.
			btwRegelsVoorAfdruk.add(ApiHelper.getBTWToerekening(factuur,
					getAS400Connection(),
					BillingConnectionHelper.getFAKSessionBean().getAdministratieCode(), BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepBoekjaar(),
					btwRegel));
		}

		// Sorts ascending by BTW percentage; if a comparison throws, the pair counts as equal and
		// keeps its order, since Collections.sort is stable.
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
	private Collection getFactuurregelsVoorAfdruk(Factuur factuur) throws Exception {
		Collection factuurregels = factuur.getFactuurregelCollection(QueryFactory.create());
		ArrayList factuurregelsVoorAfdruk = new ArrayList();

		// A subtotal line alternately opens and closes a run. The opening one resets the sum and
		// is not printed; the closing one is printed with the sum of the amounts in between. For
		// S, 100, 250, S the output is 100, 250, S with subtotal 350.
		boolean subtotalling = false;
		subtotalMap = new HashMap();
		long subtotal = 0L;
		Factuurregel factuurregel;
		for (Iterator i = factuurregels.iterator(); i.hasNext();) {
			factuurregel = (Factuurregel) i.next();

			// Kind C and F lines are neither printed nor added to a running subtotal.
			if ("C".equals(factuurregel.getFktRSoortRegel())
					|| "F".equals(factuurregel.getFktRSoortRegel())) {
				continue;
			}

			if (FactuurregelHelper.isSubtotaalRegel(factuurregel
					.getFactuurregelDataBean())) {
				if (subtotalling) {
					factuurregelsVoorAfdruk.add(factuurregel);
					subtotalMap.put(factuurregel, subtotal);
					subtotalling = false;
				} else {
					subtotal = 0L;
					subtotalling = true;
				}
			} else {
				// Ordinary lines are always printed; they only count toward the sum while a run is
				// open.
				if (subtotalling) {
					subtotal += factuurregel.getFktRBerekendBedrag();
				}
				factuurregelsVoorAfdruk.add(factuurregel);
			}
		}

		return factuurregelsVoorAfdruk;
	}
}
