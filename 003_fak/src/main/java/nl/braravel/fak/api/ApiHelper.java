package nl.braravel.fak.api;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;
import java.util.ArrayList;

import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.bean.IngisBankDataBean;
import nl.braravel.billing.bean.ToerekeningBean;
import nl.braravel.billing.boadapters.LicenseAS400BOAdapter;
import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.session.BillingSessionBean;
import nl.braravel.billing.util.MethodInvoker;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.api.as400.adapter.EkggxfrAdapter;
import nl.braravel.fak.api.as400.adapter.Fakc695bilAdapter;
import nl.braravel.fak.api.as400.adapter.Fakc695intAdapter;
import nl.braravel.fak.api.as400.adapter.FakoainitbAdapter;
import nl.braravel.fak.api.as400.adapter.FatzxfrAdapter;
import nl.braravel.fak.api.as400.adapter.FaunxfrAdapter;
import nl.braravel.fak.api.as400.adapter.FauqxfrAdapter;
import nl.braravel.fak.api.as400.adapter.FausxfrAdapter;
import nl.braravel.fak.api.as400.adapter.FautxfrAdapter;
import nl.braravel.fak.api.as400.adapter.FavlxfrAdapter;
import nl.braravel.fak.api.as400.adapter.FkifxfrAdapter;
import nl.braravel.fak.api.as400.adapter.Fku3xfrAdapter;
import nl.braravel.fak.api.as400.adapter.FkznxfrAdapter;
import nl.braravel.fak.helpers.AlignDimensionsHelper;
import nl.braravel.fak.helpers.PackageSpecficHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.BTWGegevens;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieBTW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregelDataBean;
import nl.quarara.api.fakfms.FakFmsLicenseChecker;
import nl.quarara.api.fakfms.FakoainiteAdapter;
import nl.quarara.api.fms.Ekh1xfrAdapter;
import nl.quarara.api.fms.Ekj4xfrAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.fms.common.api.Ekhzxfr;
import nl.quarara.fms.common.api.EkhzxfrFactory;
import nl.quarara.fms.common.api.RetrieveDossierUrl;
import nl.quarara.fms.common.api.RetrieveDossierUrlFactory;
import nl.quarara.fms.common.api.RetrieveModuleAutorisatie;
import nl.quarara.fms.common.api.RetrieveModuleAutorisatieFactory;
import nl.quarara.fms.common.api.as400.adapter.FmsoainitAdapter;
import nl.quarara.fms.common.apihelpers.AccountHelper;
import nl.quarara.fms.common.helpers.ConfirmHelper;
import nl.quarara.jeelog.Log;

public class ApiHelper {
	public static final String EXPIRE_WARNING = "EXPIRE_WARNING";

	/**
	 * Opslaan van een factuur <br>
	 * 
	 * @param factuurDataBean
	 * @throws Exception
	 */
	public static Factuur opslaanFactuur(FactuurDataBean factuurDataBean) throws Exception {
		FausxfrAdapter api = new FausxfrAdapter(BillingConnectionHelper.getAS400Connection());
		MethodInvoker.setBeanOnAdapter(factuurDataBean, api);
		api.invoke();
		// The saved factuur is reread by its concept number so the caller gets the stored state.
		return FactuurManagerFactory.getInstance().findByPrimaryKey(factuurDataBean.getFktConceptNummer());
	}

	/**
	 * 
	 * @param factuur
	 * @param factuurDataBean
	 * @throws Exception
	 */
	public static void updateFactuur(Factuur factuur, FactuurDataBean factuurDataBean) throws Exception {
		FautxfrAdapter api = new FautxfrAdapter(BillingConnectionHelper.getAS400Connection());
		MethodInvoker.setBeanOnAdapter(factuurDataBean, api);
		api.invoke();
	}

	/**
	 * Verwijderen van een factuur
	 * 
	 * @param conceptnummer
	 * 
	 * @return de Returncode. Bijv.: *OK
	 * @throws Exception
	 */
	public static String verwijderFactuur(final String conceptnummer) throws Exception {
		return verwijderFactuur(conceptnummer, "");
	}

	/**
	 * Verwijderen van een factuur
	 * 
	 * @param conceptnummer
	 * @param soortVerwijdering
	 *            Niet gehistoriseerde opvragen, bijv.: QUACC (verwijderen van
	 *            boekingen)
	 * 
	 * @return de Returncode. Bijv.: *OK
	 * @throws Exception
	 */
	public static String verwijderFactuur(final String conceptnummer, final String soortVerwijdering)
			throws Exception {
		FauqxfrAdapter api = new FauqxfrAdapter(BillingConnectionHelper.getAS400Connection());
		api.setFktConceptNummer(conceptnummer);
		api.setSoortVerwijdering(soortVerwijdering);
		api.invoke();
		return api.getReturnCode();
	}

	/**
	 * Verwijderen van een historische factuurnummer
	 * 
	 * @param factuurnummer
	 * @return de Returncode. Bijv.: *OK
	 * @throws Exception
	 */
	public static String verwijderHistorischeFactuur(final String factuurnummer) throws Exception {
		FavlxfrAdapter api = new FavlxfrAdapter(BillingConnectionHelper.getAS400Connection());
		api.setAdmAdministratieNummer(BillingConnectionHelper.getFAKSessionBean().getAdministratieCode());
		api.setHstFNummer(factuurnummer);
		api.invoke();
		return api.getReturnCode();
	}

	/**
	 * Verslag maken van de factuurboekingen
	 * 
	 * @param facturen
	 * @throws Exception
	 */
	public static void maakVerslagBoekingen(ArrayList facturen) throws Exception {
		// An empty list makes no API calls; each factuur gets its own adapter so parameters from
		// the previous one cannot carry over.
		for (int i = 0; i < facturen.size(); i++) {
			Factuur factuur = (Factuur) facturen.get(i);
			FaunxfrAdapter api = new FaunxfrAdapter(BillingConnectionHelper.getAS400Connection());
			api.setWP0001(factuur.getFktConceptNummer());
			// Only the first factuur in the list sets WP0003 to "E", so a whole batch triggers the
			// e-mail once instead of once per factuur.
			if (i == 0) {
				api.setWP0003("E"); // E: Uitsturen e-mail
			}
			api.invoke();
		}
	}

	/**
	 * Verslag maken van de factuurboekingen
	 * 
	 * @param connection
	 * @param historischeFactuur
	 * @throws Exception
	 */
	public static void maakVerslagBoekingen(BillingConnection connection, HistorieFactuurkop historischeFactuur)
			throws Exception {
		FaunxfrAdapter api = new FaunxfrAdapter(connection);
		api.setWP0001(historischeFactuur.getHstFNummer());
		api.setWP0003("E"); // E: Uitsturen e-mail
		api.invoke();
	}

	/**
	 * Controleren van factuur
	 * 
	 * @param factuurDataBean
	 * @return de foutcode
	 */
	public static String controleerFactuur(FactuurDataBean factuurDataBean) throws Exception {
		FkznxfrAdapter api = new FkznxfrAdapter(BillingConnectionHelper.getAS400Connection());
		MethodInvoker.setBeanOnAdapter(factuurDataBean, api);
		// The origin is fixed to BIL after copying the bean, so any origin value on the bean is
		// overridden.
		api.setFktHerkomst("BIL");
		api.invoke();
		// The check also fills derived fields back into the bean; callers rely on these even when
		// a fout code is returned.
		factuurDataBean.setFktDebiteurnummer(api.getFktDebiteurnummer());
		factuurDataBean.setFktReferentieOmschr(api.getFktReferentieOmschr());
		factuurDataBean.setStandaardSluittxtCode(api.getStandaardSluittxtCode());
		factuurDataBean.setFktPreNotificatie(api.getFktPreNotificatie());
		return api.getFktFoutcode();
	}


	/**
	 * Wanneer de factuur regels bevat die geen tekstregels zijn, wordt deze
	 * afgesloten en worden de factuurtotalen vanuit de API opgehaald en op de
	 * factuur gezet. Anders worden de totalen op nul gezet.
	 * 
	 * @param factuur
	 * @return de bijgewerkte factuur
	 * @throws PcmlException
	 * @throws Exception
	 */
	public static Factuur afsluitenEnUpdatenFactuur(Factuur factuur) throws PcmlException, Exception {
		if (FactuurHelper.bevatFactuurregelsDieGeenTekstregelsZijn(factuur)) {
			FatzxfrAdapter api = new FatzxfrAdapter(BillingConnectionHelper.getAS400Connection());
			api.setFktConceptNummer(factuur.getFktConceptNummer());

			ReturnCodeHandler returncodeHandler = new ReturnCodeHandler() {

				public boolean handle(String returnCode) throws Exception {
					// An empty or blank return code is treated as success; only FKS0195 is turned
					// into a user message, every other non-blank code falls through and returns
					// false.
					if (returnCode != null && returnCode.trim().length() > 0) {
						if ("FKS0195".equals(returnCode)) {
							// The handler reads the totals from the same adapter after the call,
							// so the amounts in the message are the ones returned with the failing
							// code.
							StringBuffer msg = new StringBuffer(ESPTranslationContext.getTranslationHelper()
									.translate("FKS0195"));
							// The translated FKS0195 text must contain both {0} and {1}; if either
							// is missing indexOf gives -1 and StringBuffer.replace throws instead
							// of showing the message.
							msg.replace(msg.indexOf("{0}"), msg.indexOf("{0}") + 3, "("
									+ Formathelper.getFormattedAmount(api.getFktTotaalFaktuurBedrag()) + ")");
							msg.replace(msg.indexOf("{1}"), msg.indexOf("{1}") + 3, "("
									+ Formathelper.getFormattedAmount(api.getFktFinMutBedrag()) + ")");
							throw new UserMessageException(msg.toString());
						}
					}
					return false;
				}

			};
			api.invoke(returncodeHandler);
			// Amounts come back as BigDecimal and are narrowed with longValue(), so any fractional
			// part is dropped.
			factuur.setFktTotaalFaktuurBedrag(api.getFktTotaalFaktuurBedrag().longValue());
			factuur.setFktGoederenBedrag(api.getFktGoederenBedrag().longValue());
			factuur.setFktFinMutBedrag(api.getFktFinMutBedrag().longValue());
		} else {
			factuur.setFktTotaalFaktuurBedrag(0L);
			factuur.setFktGoederenBedrag(0L);
			factuur.setFktFinMutBedrag(0L);
		}
		return factuur;

	}


	/**
	 * Controle en berekening factuurregel
	 * 
	 * @param factuurregelDataBean
	 * @throws PcmlException
	 * @throws Exception
	 */
	public static void controleerFactuurregelenSetBerekendBedrag(FactuurregelDataBean factuurregelDataBean)
			throws PcmlException, Exception {
		FkifxfrAdapter api = new FkifxfrAdapter(BillingConnectionHelper.getAS400Connection());
		MethodInvoker.setBeanOnAdapter(factuurregelDataBean, api);
		// Controle "A" is set after the bean copy so it cannot be overwritten by a bean property.
		api.setControle("A");
		api.invoke();
		factuurregelDataBean.setFktRBerekendBedrag(api.getFktRBerekendBedrag().longValue());
		factuurregelDataBean.setFktRBtwBedrag(api.getFktRBtwBedrag().longValue());
		factuurregelDataBean.setFktRBTWPercentage(api.getFktRBTWPercentage());
	}

	/**
	 * Starten verwerking factuurinterface
	 * 
	 * @param datum
	 * @param boekjaar
	 * @param periode
	 * @throws Exception
	 */
	public static void startVerwerking(String datum, String boekjaar, String periode) throws Exception {
		BillingSessionBean billingSessionBean = BillingConnectionHelper.getOrCreateFAKSessionBean();
		Fakc695intAdapter api = new Fakc695intAdapter(BillingConnectionHelper.getAS400Connection());
		api.setFKTDF(Formathelper.getDateDBFormatted(datum));
		api.setBKJR(boekjaar);
		api.setPER(periode);
		api.setGBR(billingSessionBean.getGebruikersCode());
		api.setFKTZ("J"); // Back-up
		// J and N are flag values for the interface run; CF15 "J" makes it always remove, as noted
		// below.
		api.setCONRN("N"); // Concept nummer

		api.setFMSVG(billingSessionBean.getDataOmgeving());
		api.setFMSADM(billingSessionBean.getAdministratieCode());
		api.setFAKVG(billingSessionBean.getDataOmgeving());
		api.setFAKGG(billingSessionBean.getGebruiksgroepCode());
		api.setFAKBJ(boekjaar);

		api.setRELEASE(billingSessionBean.getFAKVersion());
		// In Portaal altijd verwijderen:
		api.setCF15("J");

		// This uses execute() rather than invoke(), unlike most calls in this class.
		api.execute();
	}

	/**
	 * Controleren GebrID; voert momenteel geen controle uit.
	 * 
	 * @param gebrId
	 * @throws PcmlException
	 * @throws Exception
	 */
	public static void controleerGebrID(String gebrId) throws PcmlException, Exception {
	}

	/**
	 * Controleren StandaardFactuurregel
	 * 
	 * @param factuurregelDataBean
	 * @throws Exception
	 */
	public static void controleerStandaardFactuurregel(StandaardFactuurregelDataBean factuurregelDataBean)
			throws Exception {
		FkifxfrAdapter factuurregelValidatorAdapter = new FkifxfrAdapter(BillingConnectionHelper
				.getAS400Connection());
		MethodInvoker.setBeanOnAdapter(factuurregelDataBean, factuurregelValidatorAdapter);
		factuurregelValidatorAdapter.invoke();
	}

	/**
	 * Inloggen op de FMS module op basis van een administratie
	 * 
	 * @param administratie
	 * @throws Exception
	 */
	public static void loginAdministratie(String administratie) throws Exception {
		Log.debug("Trying to login to FMS");
		FmsoainitAdapter api = new FmsoainitAdapter(BillingConnectionHelper.getAS400Connection());
		api.setVerzorgingsgebiedCode(BillingConnectionHelper.getFAKSessionBean().getVerzorgingsgebiedFMS());
		api.setAdministratie(administratie);
		api.setOptie("*AANLOG");
		api.invoke();
		// The stamcode set-up is refreshed after both login and logout so the session follows the
		// current administration.
		BillingConnectionHelper.getFAKSessionBean().setStamcodeInrichting();
		Log.debug("Login FMS successful!");

	}

	/**
	 * Uitloggen FMS module
	 * 
	 * @param administratie
	 * @throws Exception
	 */
	public static void logoutAdministratie(String administratie) throws Exception {
		Log.debug("Trying to logout of FMS");
		FmsoainitAdapter api = new FmsoainitAdapter(BillingConnectionHelper.getAS400Connection());
		api.setVerzorgingsgebiedCode(BillingConnectionHelper.getFAKSessionBean().getVerzorgingsgebiedFMS());
		api.setAdministratie(administratie);
		api.setOptie("*AFLOG");
		api.invoke();
		BillingConnectionHelper.getFAKSessionBean().setStamcodeInrichting();

		Log.debug("Logout FMS successful!");
	}

	/**
	 * Inloggen FAK module
	 * 
	 * @param as400
	 * @param sessionBean
	 * @param optie
	 * @throws Exception
	 */
	public static void loginFAK(AS400 as400, FAKSessionBean sessionBean, String optie) throws Exception {
		loginFAK(as400, sessionBean, optie, true);
	}

	/**
	 * Inloggen FAK module
	 * 
	 * @param as400
	 * @param sessionBean
	 * @param optie
	 * @param setStamcodeInrichting
	 * @throws Exception
	 */
	public static void loginFAK(AS400 as400, FAKSessionBean sessionBean, String optie,
			boolean setStamcodeInrichting) throws Exception {
		loginFAK(as400, sessionBean.getDataOmgeving(), sessionBean.getGebruiksgroepCode(), sessionBean
				.getGebruiksgroepBoekjaar(), optie);
		// Callers can skip refreshing the stamcode set-up, for example when the session is not yet
		// complete.
		if (setStamcodeInrichting) {
			sessionBean.setStamcodeInrichting();
		}
	}

	/**
	 * Inloggen FAK module
	 * 
	 * @param as400
	 * @param verzorgingsgebied
	 * @param gebruiksgroep
	 * @param boekjaar
	 * @param optie
	 * @throws Exception
	 */
	public static void loginFAK(AS400 as400, String verzorgingsgebied, String gebruiksgroep, String boekjaar,
			String optie) throws Exception {
		Log.debug("Trying to login to FAK");
		FakoainitbAdapter api = new FakoainitbAdapter(as400);
		api.setVerzorgingsgebied(verzorgingsgebied);
		api.setMember(gebruiksgroep);
		api.setBoekjaar(boekjaar);
		api.setOptie(optie);
		ReturnCodeHandler returncodeHandler = new ReturnCodeHandler() {

			// Any non-blank return code fails the login with the translated message followed by
			// the code in brackets.
			public boolean handle(String returnCode) throws Exception {
				if (returnCode != null && returnCode.trim().length() > 0) {
					String msg = ESPTranslationContext.getTranslationHelper().translate(
							"msg-aanloggen-in-FMS-niet-gelukt");
					msg = msg + " (" + returnCode + ")";
					throw new UserMessageException(msg);
				}
				return false;
			}

		};
		api.invoke(returncodeHandler);
		Log.debug("Login successful!");
	}

	/**
	 * Uitloggen FAK module
	 * 
	 * @throws Exception
	 */
	public static void logoutFAK() throws Exception {
		FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
		// Logout is only attempted when data environment, gebruiksgroep and boekjaar are all
		// non-blank; otherwise it does nothing (also outside a request, where no session is bound).
		if (sessionBean != null && sessionBean.getDataOmgeving() != null
				&& sessionBean.getDataOmgeving().trim().length() > 0 && sessionBean.getGebruiksgroepCode() != null
				&& sessionBean.getGebruiksgroepCode().trim().length() > 0
				&& sessionBean.getGebruiksgroepBoekjaar() != null
				&& sessionBean.getGebruiksgroepBoekjaar().trim().length() > 0) {
			Log.debug("Trying to logout from FAK...");

			FakoainiteAdapter adapter = new FakoainiteAdapter(BillingConnectionHelper.getAS400Connection());
			adapter.setOPTIE("*AFLOG");
			adapter.logout(sessionBean.getDataOmgeving(), sessionBean.getGebruiksgroepCode(), sessionBean
					.getGebruiksgroepBoekjaar());
			Log.debug("Logout successful!");
		}
	}


	/**
	 * 
	 * @param factuur
	 * @return DCGegevensBean
	 * @throws Exception
	 * @throws PcmlException
	 */
	public static DCGegevensBean getDCGegevens(HistorieFactuurkop factuur) throws PcmlException, Exception {
		return getDCGegevens(BillingConnectionHelper.getAS400Connection(), factuur);
	}

	/**
	 * 
	 * @param connection
	 * @param factuur
	 * @return DCGegevensBean
	 * @throws Exception
	 * @throws PcmlException
	 */
	public static DCGegevensBean getDCGegevens(BillingConnection connection, HistorieFactuurkop factuur)
			throws PcmlException, Exception {
		// getRelatiegegevens can return null when the relation is not found; this overload and the
		// Factuur overload dereference it directly, only the stamcode variant checks for null.
		Ekh1xfrAdapter api = getRelatiegegevens(connection, factuur.getAdmAdministratieNummer(), factuur
				.getHstFStamkode(), factuur.getHstFDebiteurnummer());
		DCGegevensBean dcGegevens = new DCGegevensBean(factuur, api.getP1DMNA(), api.getP1DNNA(), api
				.getP1DONA(), api.getP1HKCD(), api.getP1DQNA());
		return completeDcGegevens(api, dcGegevens);
	}

	/**
	 * 
	 * @param factuur
	 * @return DCGegevensBean
	 * @throws Exception
	 * @throws PcmlException
	 */
	public static DCGegevensBean getDCGegevens(Factuur factuur) throws PcmlException, Exception {
		Ekh1xfrAdapter api = getRelatiegegevens(BillingConnectionHelper.getAS400Connection(),
				BillingConnectionHelper.getFAKSessionBean().getAdministratieCode(), factuur.getFktStamkode(),
				factuur.getFktDebiteurnummer());
		DCGegevensBean dcGegevens = new DCGegevensBean(factuur, api.getP1DMNA(), api.getP1DNNA(), api
				.getP1DONA(), api.getP1HKCD(), api.getP1DQNA());
		return completeDcGegevens(api, dcGegevens);
	}

	/**
	 * 
	 * @param stamcode
	 * @param relatienummer
	 * @return DCGegevensBean, of null als de relatie niet gevonden is
	 * @throws Exception
	 * @throws PcmlException
	 */
	public static DCGegevensBean getDCGegevens(String stamcode, String relatienummer) throws PcmlException,
			Exception {
		// This is the only getDCGegevens overload that returns null for an unknown relation.
		Ekh1xfrAdapter api = getRelatiegegevens(BillingConnectionHelper.getAS400Connection(),
				BillingConnectionHelper.getFAKSessionBean().getAdministratieCode(), stamcode, relatienummer);
		DCGegevensBean dcGegevens = null;
		if (api != null) {
			dcGegevens = new DCGegevensBean(stamcode, relatienummer, api.getP1DMNA(), api.getP1DNNA(), api
					.getP1DONA(), api.getP1HKCD(), api.getP1DQNA());
			return completeDcGegevens(api, dcGegevens);
		}
		return null;
	}

	/**
	 * Lezen van de Efacturatie gegevens
	 * 
	 * @param administratie
	 * @param stamcode
	 * @param relatienummer
	 * @return DCGegevensBean
	 * @throws Exception
	 * @throws PcmlException
	 */
	public static DCGegevensBean getDCGegevensEfacturatie(String administratie, String stamcode,
			String relatienummer) throws PcmlException, Exception {
		EkggxfrAdapter api = new EkggxfrAdapter(BillingConnectionHelper.getAS400Connection());
		api.setWP0002("*RTV");
		api.set_$AdministratieSTR(administratie);
		api.set_$RelStamkode(stamcode);
		api.set_$Relatie1(AlignDimensionsHelper.opmakenDimensie(BillingConnectionHelper.getAS400Connection(),
				stamcode, relatienummer));
		api.execute();

		// "P" is stored as a blank routing code (setDCGegevensEfacturatie); a blank is read back as "P".
		String methodeVersturen = api.getP2URTS();
		if (methodeVersturen == null || methodeVersturen.trim().length() == 0) {
			methodeVersturen = "P";
		}
		DCGegevensBean dcGegevens = new DCGegevensBean(stamcode, relatienummer, api.getP1QJCI(), api
				.getP2U4TK(), methodeVersturen, api.getP2HTTT());

		return dcGegevens;
	}

	/**
	 * Updaten van de E-facturatie gegevens
	 * 
	 * @param administratie
	 * @param dcGegevens
	 * @return de meegegeven DCGegevensBean
	 * @throws PcmlException
	 * @throws Exception
	 */
	public static DCGegevensBean setDCGegevensEfacturatie(String administratie, DCGegevensBean dcGegevens)
			throws PcmlException, Exception {
		EkggxfrAdapter api = new EkggxfrAdapter(BillingConnectionHelper.getAS400Connection());
		api.setWP0002("*CHG");
		api.set_$AdministratieSTR(administratie);
		api.set_$RelStamkode(dcGegevens.getStamcode());
		api.set_$Relatie1(AlignDimensionsHelper.opmakenDimensie(BillingConnectionHelper.getAS400Connection(),
				dcGegevens.getStamcode(), dcGegevens.getRelatienummer()));
		// "P" is stored as an empty routing code, matching how completeDcGegevens reads a blank
		// P1URTS back as "P".
		api.setP2URTS("P".equals(dcGegevens.getMethodeVersturen()) ? "" : dcGegevens.getMethodeVersturen());
		api.setP2HTTT(PackageSpecficHelper.getCodeVerzendenVoorAPI(dcGegevens.getCodeVerzenden()));
		api.setP2U4TK(dcGegevens.getEmailAdres());
		api.setP1QJCI(dcGegevens.getAccRouteCode());


		api.invoke();

		return dcGegevens;
	}


	/**
	 * Relatiekorting; de bean wordt ongewijzigd teruggegeven.
	 * 
	 * @param bean
	 * @param toerekeningsCode
	 * @return de meegegeven bean
	 * @throws Exception
	 */
	public static ToerekeningBean completeRelatieKorting(ToerekeningBean bean, String toerekeningsCode)
			throws Exception {
		FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();

		if (sessionBean != null && sessionBean.getGebruiksgroepCode() != null
				&& sessionBean.getGebruiksgroepCode().trim().length() > 0) {
		}
		return bean;

	}

	/**
	 * Opvullen eventueel lege velden bij DC-gegevens met niet-DC-gegevens.
	 * Hierdoor worden altijd DC-gegevens teruggegeven
	 * 
	 * @param h1Api
	 * @param dcBean
	 * @return de aangevulde DCGegevensBean
	 */
	private static DCGegevensBean completeDcGegevens(Ekh1xfrAdapter h1Api, DCGegevensBean dcBean)
			throws PcmlException {

		//Straat:
		if (dcBean.getStraat().trim().length() == 0) {
			dcBean.setStraat(h1Api.getP1DPNA());
		}

		//Huisnummer:
		if (dcBean.getHuisnummer().trim().length() == 0) {
			dcBean.setHuisnummer(h1Api.getP1EONB().toString());
		}

		//Huisnummer toevoeging:
		if (dcBean.getHuisnummerToevoeging().trim().length() == 0) {
			dcBean.setHuisnummerToevoeging(h1Api.getP1BQTX());
		}

		//Postcode:
		if (dcBean.getPostcode().trim().length() == 0) {
			dcBean.setPostcode(h1Api.getP1HKCD());
		}

		//Woonplaats:
		if (dcBean.getWoonplaats().trim().length() == 0) {
			dcBean.setWoonplaats(h1Api.getP1DQNA());
		}

		//Land:
		if (dcBean.getLand().trim().length() == 0) {
			dcBean.setLand("");
		}


		// Contact and identification fields below are always overwritten with relation data,
		// unlike the address fields above, which keep a non-empty DC value.
		dcBean.setLandISO("");

		//Telefoon:
		dcBean.setTelefoon(h1Api.getP1BRTX());

		//Fax:
		dcBean.setFax(h1Api.getP1BTTX());

		//Websiteadres:
		dcBean.setWebsite(h1Api.getP1LWTK());

		//BTW-nummer:
		dcBean.setBtwNummer(h1Api.getP1JSNA());

		//E-mailadres:
		dcBean.setEmailadres(h1Api.getP1U4TK());

		//Taal:
		dcBean.setTaal(h1Api.getP1DQCD());

		//BSN nummer:
		if (h1Api.getP1TZNO().intValue() > 0) {
			dcBean.setBSNnummer(h1Api.getP1TZNO().toString());
		}

		//KvK nummer:
		dcBean.setKvKnummer(h1Api.getP1LVTK());

		//Factuur routing code:
		String methodeVersturen = h1Api.getP1URTS();
		// A blank routing code is read back as "P".
		dcBean.setMethodeVersturen(methodeVersturen.trim().length() == 0 ? "P" : methodeVersturen);

		dcBean.setCodeVerzenden(PackageSpecficHelper.getCodeVerzenden(h1Api));

		dcBean.setKrediettermijn("" + h1Api.getP1KENB());
		dcBean.setFactuurAfdrukken(ConfirmHelper.isConfirm(h1Api.getP1HVTT()) ? "J" : "N");
		dcBean.setAutomatischeIncasso(h1Api.getP1ISST());

		return dcBean;
	}

	/**
	 * 
	 * @param connection
	 * @param administratie
	 * @param stamcode
	 * @param debiteurnummer
	 * @return Ekh1xfrAdapter, of null als de relatie niet gevonden is
	 * @throws Exception
	 * @throws PcmlException
	 */
	private static Ekh1xfrAdapter getRelatiegegevens(BillingConnection connection, String administratie,
			String stamcode, String debiteurnummer) throws PcmlException, Exception {
		// A null connection falls back to the session AS400 connection for the call, but
		// opmakenDimensie below still receives the original, possibly null, connection.
		Ekh1xfrAdapter h1Api = new Ekh1xfrAdapter((connection != null) ? connection : BillingConnectionHelper
				.getAS400Connection());
		h1Api.setP1AACD(administratie);
		h1Api.setP1TRST(stamcode);
		h1Api.setP1WZCD(AlignDimensionsHelper.opmakenDimensie(connection, "D",
				debiteurnummer));

		h1Api.execute();

		//Indien niet gevonden null teruggeven:
		if ("USR0454".equals(h1Api.getP0RTN())) {
			return null;
		}

		return h1Api;
	}

	/**
	 * Controle of er gelicentieerd is voor ACC
	 * 
	 * @throws Exception
	 */
	public static boolean isLicensedForACCModule() throws Exception {
		return isLicensedForModule("ACC");
	}

	/**
	 * Controle of er gelicentieerd is voor BIL
	 * 
	 * @throws Exception
	 */
	public static boolean isLicensedForBILModule() throws Exception {
		return isLicensedForModule("BIL");
	}

	public static boolean isLicensedForXMLModule() throws Exception {
		return isLicensedForModule("XML");
	}

	/**
	 * Controle of er gelicentieerd is voor module; het resultaat wordt in de
	 * sessie bewaard
	 * 
	 * @throws Exception
	 */
	public static boolean isLicensedForModule(String module) throws Exception {
		FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
		// The licence result is cached per module in the session; null means not yet checked,
		// otherwise the stored value is compared with "true". A warning counts as licensed.
		if (sessionBean.isLicensedForModule(module) == null) {
			LicenseAS400BOAdapter.Result licAS400result = new LicenseAS400BOAdapter().validateLicense(BillingConnectionHelper.getAS400Connection(),
					new FakFmsLicenseChecker(BillingConnectionHelper.getAS400Connection()), module);

			boolean licensed = licAS400result.isOk() || licAS400result.isWarning();
			sessionBean.setLicensedForModule(module, licensed);
			return licensed;
		} else {
			return "true".equals(sessionBean.isLicensedForModule(module));
		}
	}

	/**
	 * Controle en melding indien er niet gelicentieerd is voor module
	 * 
	 * @throws Exception
	 */
	public static void checkAndPromptLicence(DataObject object, String module) throws Exception {
		// The warning attribute is cleared first so a warning from an earlier check does not
		// survive a check that is now fully OK.
		object.setSessionAttribute(EXPIRE_WARNING, null);
		LicenseAS400BOAdapter.Result licAS400result = new LicenseAS400BOAdapter().validateLicense(BillingConnectionHelper.getAS400Connection(),
				new FakFmsLicenseChecker(BillingConnectionHelper.getAS400Connection()), module);
		// A warning keeps the user working and only stores the first message; a NOT-OK result
		// stops with that message.
		if (licAS400result.isWarning()) {
			object.setSessionAttribute(EXPIRE_WARNING, licAS400result.getFirstMessage());
		} else if (licAS400result.isNOTOk()) {
			throw new UserMessageException(licAS400result.getFirstMessage());
		}
	}

	/**
	 * Controleren verwerkingsparameters; voert momenteel geen controle uit.
	 * 
	 * @param boekjaar
	 * @param periode
	 */
	public static void controleerVerwerkingParameters(String boekjaar, int periode) {
	}

	/**
	 * Zetten van default waarden op grond van F31
	 * 
	 * @param rekeningIC
	 * @param kostenplaatsIC
	 * @param kostendragerIC
	 * @param activiteitIC
	 * @param prestatieIC
	 * @param statistiekCode3IC
	 * @throws Exception
	 */
	public static void setGebondenDimensiesValues(InputComponent rekeningIC, InputComponent kostenplaatsIC,
			InputComponent kostendragerIC, InputComponent activiteitIC, InputComponent prestatieIC,
			InputComponent statistiekCode3IC) throws Exception {
		AccountHelper.getAccountInformation(BillingConnectionHelper.getAS400Connection(),
				BillingConnectionHelper.getFAKSessionBean().getAfwBoekjaar(), rekeningIC,
				kostenplaatsIC, kostendragerIC, activiteitIC, prestatieIC);
	}

	/**
	 * Starten verwerking voor een factuur
	 * 
	 * @param connection
	 * @param invoiceProcess
	 * @param laatste
	 * @return het bijgewerkte InvoiceProcess
	 * @throws Exception
	 * @throws PcmlException
	 */
	public static InvoiceProcess startVerwerkingVoorEenFactuur(BillingConnection connection,
			InvoiceProcess invoiceProcess, boolean laatste) throws PcmlException, Exception {
		Fakc695bilAdapter api = new Fakc695bilAdapter(connection);
		// The concept number is zero-padded to nine digits, for example 1234 becomes "000001234".
		api.setCONCNR(Formathelper.getFormattedNumber("000000000", invoiceProcess.getConceptfactuurnummer()));
		api.setFKTDF(invoiceProcess.getFactuurDatum());
		api.setBKJR(invoiceProcess.getBoekjaar());
		api.setPER(invoiceProcess.getPeriode());

		api.setFMSVG(invoiceProcess.getDataOmgeving());
		api.setFMSADM(invoiceProcess.getAdministratie());
		api.setFAKVG(invoiceProcess.getDataOmgeving());
		api.setFAKGG(invoiceProcess.getGebruiksgroep());
		api.setFAKBJ(invoiceProcess.getBoekjaar());
		// Empty identifiers are sent as defaults (blank batch, "00000" sequence numbers) so the
		// API assigns them; the assigned values are read back after the call.
		if (invoiceProcess.getGebrID().trim().length() > 0) {
			api.setBATCHNR(invoiceProcess.getGebrID());
		} else {
			api.setBATCHNR("");
		}
		if (invoiceProcess.getVolgnr().trim().length() > 0) {
			api.setVOLGNR(invoiceProcess.getVolgnr());
		} else {
			api.setVOLGNR("00000");
		}
		if (invoiceProcess.getTransnr().trim().length() > 0) {
			api.setTRANSNR(invoiceProcess.getTransnr());
		} else {
			api.setTRANSNR("00000");
		}
		// RUNNR is only sent once a run exists; the first factuur of a run leaves it unset and the
		// run number returned is stored for the next call.
		if (invoiceProcess.getRunnummer() > 0) {
			api.setRUNNR(String.valueOf(invoiceProcess.getRunnummer()));
		}
		// LAATSTE is only set to "J" for the final factuur; otherwise it keeps the adapter
		// default.
		if (laatste) {
			api.setLAATSTE("J");
		}

		api.invoke();
		// Zetten runnummer
		invoiceProcess.setRunnummer(Long.valueOf(api.getRUNNR()));
		invoiceProcess.setDefinitieffactuurnummer(Long.valueOf(api.getDEFNR()));
		invoiceProcess.setGebrID(api.getBATCHNR());
		invoiceProcess.setVolgnr(api.getVOLGNR());
		invoiceProcess.setTransnr(api.getTRANSNR());

		return invoiceProcess;
	}

	/**
	 * Verzamelen facturen
	 * 
	 * @param as400
	 * @throws Exception
	 */
	public static String verzamelFacturen(AS400 as400) throws Exception {
		Fku3xfrAdapter api = new Fku3xfrAdapter(as400);
		// Returns the concept number of the factuur created by collecting.
		api.setWRKVerzamelTekstovern("N");
		api.setHerkomst("BIL");
		api.invoke();
		return api.getFktConceptNummer();
	}

	/**
	 * Ophalen bankgegevens in een IngisBankDataBean
	 * 
	 * @param administratie
	 * @param bankCode
	 * @return bankBean
	 * @throws Exception
	 */
	public static IngisBankDataBean getIngisBankDataBean(String administratie, String bankCode)
			throws Exception {
		return getIngisBankDataBean(BillingConnectionHelper.getAS400Connection(), administratie, bankCode);
	}

	/**
	 * Ophalen bankgegevens in een IngisBankDataBean
	 * 
	 * @param as400
	 * @param administratie
	 * @param bankCode
	 * @return bankBean
	 * @throws Exception
	 */
	public static IngisBankDataBean getIngisBankDataBean(AS400 as400, String administratie, String bankCode)
			throws Exception {
		Ekhzxfr api = EkhzxfrFactory.getInstance(as400);
		api.setAdministratie(administratie);
		api.setBankkode(bankCode);

		api.invoke();
		IngisBankDataBean bank = new IngisBankDataBean(api.getBanknaam(), api.getAdmBanknummer(), api
				.getBankGiroWoonplaats(), api.getLand(), api.getAdmBGKIBANNummer(), api
				.getAdmBankClearingnr());
		return bank;
	}

	/**
	 * ISO valuta code ophalen.
	 * 
	 * @param connection
	 * @param valuta
	 * @return ISO valuta code
	 * @throws PcmlException
	 * @throws Exception
	 */
	public static String getISOValutaCode(BillingConnection connection, String valuta) throws PcmlException,
			Exception {
		Ekj4xfrAdapter api = new Ekj4xfrAdapter(connection != null ? connection : BillingConnectionHelper
				.getAS400Connection());
		api.setP1AQCD(valuta);
		api.execute();
		return api.getP1APCD();
	}

	/**
	 * Wordt gecheckt of er gelicenseerd is voor DSB (OnBase)
	 * 
	 * @return true als er gelicenseerd is
	 * @throws Exception
	 */
	public static boolean getOnBaseLicensed() throws Exception {
		RetrieveModuleAutorisatie retrieveModuleAutorisatie = RetrieveModuleAutorisatieFactory
				.getInstance(BillingConnectionHelper.getAS400Connection());
		retrieveModuleAutorisatie.setPakketModule("DSB");
		retrieveModuleAutorisatie.invoke();
		// DSB counts as licensed only when SoortFout is exactly empty; a null value would throw
		// here.
		return retrieveModuleAutorisatie.getSoortFout().equalsIgnoreCase("");
	}

	/**
	 * Ophalen van de URL naar de factuur/dossier in OnBase
	 * 
	 * @param factuurObject
	 * @param soortURL
	 * @return de OnBase URL
	 * @throws Exception
	 */
	public static String getOnBaseURL(Object factuurObject, String soortURL) throws Exception {
		RetrieveDossierUrl api = RetrieveDossierUrlFactory.getInstance(BillingConnectionHelper
				.getAS400Connection());
		BigDecimal factuurnr = null;
		String administratie = null;
		String relatie = null;

		// For any other object type administratie, relatie and factuurnr stay null and are still
		// passed to the API.
		if (factuurObject instanceof HistorieFactuurkop) {
			HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) factuurObject;
			administratie = historischeFactuur.getAdmAdministratieNummer();
			relatie = historischeFactuur.getHstFDebiteurnummer().trim();
			// The factuur numbers must be numeric strings, otherwise the BigDecimal constructor
			// throws.
			factuurnr = new BigDecimal(historischeFactuur.getHstFNummer());
		} else if (factuurObject instanceof Factuur) {
			Factuur factuur = (Factuur) factuurObject;
			administratie = BillingConnectionHelper.getFAKSessionBean().getAdministratieCode();
			relatie = factuur.getFktDebiteurnummer().trim();
			factuurnr = new BigDecimal(factuur.getFktFaktuurnummer());
		}

		api.setApplicatie("FMS");
		api.setAdministratie(administratie);
		api.setFaktuurnummerOnbase(factuurnr);
		api.setRelatie(relatie);
		api.setSoortUrl(soortURL);
		api.invoke();
		return api.getOnbaseUrl();
	}


	/**
	 * Opvragen van de factuurkortingsregels.
	 * 
	 * @param factuur
	 * @param administratie
	 * @param boekjaar
	 * @return ToerekeningBean
	 * @throws Exception
	 */
	public static ToerekeningBean getFactuurKortingRegel(Factuur factuur, String administratie, String boekjaar)
			throws Exception {
		ToerekeningBean bean = new ToerekeningBean(factuur);
		return bean;
	}

	/**
	 * Opvragen van de factuurkortingsregels.
	 * 
	 * @param historischeFactuur
	 * @param administratie
	 * @param boekjaar
	 * @return ToerekeningBean
	 * @throws Exception
	 */
	public static ToerekeningBean getFactuurKortingRegel(HistorieFactuurkop historischeFactuur,
			String administratie, String boekjaar) throws Exception {
		ToerekeningBean bean = new ToerekeningBean(historischeFactuur);
		return bean;
	}


	/**
	 * Opvragen volgende invoer BTW rekening
	 * 
	 * @param factuur
	 * @param as400
	 * @param administratie
	 * @param boekjaar
	 * @param btwRegel
	 * @return ToerekeningBean
	 * @throws Exception
	 */
	public static ToerekeningBean getBTWToerekening(Factuur factuur, BillingConnection as400,
			String administratie, String boekjaar, BTWGegevens btwRegel) throws Exception {
		ToerekeningBean bean = new ToerekeningBean(factuur, btwRegel);
		return bean;
	}

	/**
	 * Opvragen volgende invoer BTW rekening
	 * 
	 * @param historischeFactuur
	 * @param as400
	 * @param administratie
	 * @param boekjaar
	 * @param btwRegel
	 * @return ToerekeningBean
	 * @throws Exception
	 */
	public static ToerekeningBean getBTWToerekening(HistorieFactuurkop historischeFactuur,
			BillingConnection as400, String administratie, String boekjaar, HistorieBTW btwRegel)
			throws Exception {
		ToerekeningBean bean = new ToerekeningBean(historischeFactuur, btwRegel);
		return bean;
	}

}
