/*
 * Static helpers for invoices held as Factuur records or FactuurDataBean beans. Copy methods fill
 * new invoice and line beans from a historical, standard or existing invoice through
 * source-to-target property name tables, clear fields that must not carry over and, for a credit,
 * negate quantities and amounts. Status checks read letter codes from fktStatusFactuur,
 * fktGeselekteerdVRun and fktStatusAccorderen and drive editability and status icons. Other
 * methods issue concept numbers, split and rejoin multi-line texts, renumber lines with their text
 * blocks, and build the processing window that validates input, marks invoices and starts
 * InvoiceProcessController. Shared state is static: lazy reverse name maps, a flag and a mail
 * body.
 */
package nl.braravel.billing.dbhelpers;

import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileOutputStream;
import com.ibm.as400.data.PcmlException;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import nl.braravel.billing.adapters.InvoiceProcessAdapter;
import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.bean.IngisBankDataBean;
import nl.braravel.billing.bean.ToerekeningBean;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.FactuurConnector;
import nl.braravel.billing.connectors.FactuurregelConnector;
import nl.braravel.billing.connectors.HistorieFactuurkopConnector;
import nl.braravel.billing.connectors.NAWExtendConnector;
import nl.braravel.billing.connectors.StandaardFactuurConnector;
import nl.braravel.billing.connectors.TekstblokConnector;
import nl.braravel.billing.db.FactuurTemplateManagerFactory;
import nl.braravel.billing.db.MailTemplateManagerFactory;
import nl.braravel.billing.uiobjects.BillingCloseWindowAction;
import nl.braravel.billing.uiobjects.BillingCollectionTable;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.uiobjects.BillingWindow;
import nl.braravel.billing.uiobjects.field.BillingDateSelectionField;
import nl.braravel.billing.uiobjects.queryreference.GebruiksgroepBoekjaarReferenceField;
import nl.braravel.billing.util.InvoiceProcessController;
import nl.braravel.billing.util.MethodInvoker;
import nl.braravel.billing.util.helpers.BillingPDFHelper;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.helpers.IngisHelper;
import nl.braravel.billing.util.transformers.AmountTransFormer;
import nl.braravel.billing.validations.TekstblokValidationManager;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.helpers.KeySetExcludeSpecificHelper;
import nl.braravel.fak.helpers.PackageSpecficHelper;
import nl.braravel.fak.helpers.ScreenHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtend;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendDataBean;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendManager;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.NAWManager;
import nl.braravel.fak.verzorgingsgebied.db.NAWManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.Sluittekstregel;
import nl.braravel.fak.verzorgingsgebied.db.SluittekstregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuur;
import nl.braravel.fak.verzorgingsgebied.db.StandaardFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.Tekstblok;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokDataBean;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.layout.ESPGridLayout;
import nl.quarara.esp.layout.ESPGridLayoutConstraints;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.HTMLEditor;
import nl.quarara.esp.uiobjects.Image;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.ProgressBar;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.Transformer;
import nl.quarara.esp.util.TranslationHelper;
import nl.quarara.esp.validators.impl.DateValidator;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

/**
 * Has no instance state and every declared member is static, so callers use the class name and
 * share the lazily filled maps and fields below across all threads and sessions of the class
 * loader.
 */
public class FactuurHelper{
    /**
     * Maximum characters per stored closing-text line; getSluittekstAsCollection cuts longer input
     * lines into pieces of this length.
     */
    private static int recordLengte = 72;
    /**
     * Maximum characters per stored text-block line, 66 * 3 = 198; getTekstblokAsCollection cuts
     * longer input lines into 198-character pieces.
     */
    private static int tekstblokRecordLengte = 66 * 3;
    /**
     * Reverse lookups from invoice property name to history property name, built on first use by
     * the synchronized getHistorie...KeyMapping methods; null means not built yet.
     */
    private static HashMap historieFactuurkopMap = null;
    private static HashMap historieFactuurregelMap = null;
    private static HashMap historieBTWMap = null;
    /**
     * Set back to false in the finally block of cancelProcess.
     */
    private static boolean processingActive = false;
    /**
     * Mail body text edited in getEditMailBodyWindow; being static, one value is shared by every
     * user of the class loader and survives between windows.
     */
    private static String mailBody;
    
    /**
     * Codes stored in fktStatusFactuur; isGoedgekeurd and isInRoute compare against these
     * constants, while isAfgekeurd and bevatEenOfMeerFouten compare against the same letters
     * written inline.
     */
    public static final String BLANCO = " ";
	public static final String GOEDGEKEURD = "G";
	public static final String AFGEKEURD = "A";
	public static final String FOUTIEF = "F";
	public static final String IN_ROUTE = "R";
	
	/**
	 * Approval states for fktStatusAccorderen, which holds them as text, so checks compare
	 * String.valueOf of the constant; ACC_DOORGESTUURD becomes "2".
	 */
	public static final int ACC_NIET_IN_ROUTE 		= 0;
	public static final int ACC_WACHT_OP_ACTIE 		= 1;
	public static final int ACC_DOORGESTUURD 		= 2;
	public static final int ACC_WACHTENDE 			= 3;
	public static final int ACC_ACCOORD_KLAAR 		= 4;
	public static final int ACC_AFGEKEURD 			= 5;
	
	/**
     * Mapping voor Historiefactuurkop, kopieren historiefactuur naar Factuur
     */
	protected static final String[][] historieFactuurKopMapping = {
			 {"hstFAfwRelBGVolgnr", "fktAfwRelBGVolgnr"},
		     {"hstFAfwGRekRelBGVN", "fktAfwGRekRelBGVN"},
		     {"hstFBankkode", "fktBankkode"},
		     {"hstFBankkodeGRekening", "fktBankkodeGRekening"},
		     {"hstFBedrag", "fktBedrag"},
		     {"hstFBedragGRekening", "fktBedragGRekening"},
		     {"hstFBedragInclBtwJn", "fktBedragInclBTWJN"},
		     {"hstFBetalingskortPct", "fktBetalingskortPerct"},
		     {"hstFBlokkeerAanmaning", "fktBlokkeerAanmaning"},
		     {"hstFBlokkeerAutoBet", "fktBlokkeerAutoBet"},
		     {"hstFBlokkeringskode", "fktBlokkeringskode"},
		     {"hstFBoekjaar", "fktBoekjaar"},
		     {"hstFBtwSoort", "fktBTWSoort"},
		     {"hstFBurgerservicenr", "fktBurgerservicenr"},
		     {"hstFDatum", "fktDatum"},
		     {"hstFDebiteurnummer", "fktDebiteurnummer"},
		     {"hstFFactuurcode", "fktFactuurcode"},
		     {"hstFFaktPerc2GRek", "fktFaktPerc2GRek"},
		     {"hstFFaktuurkortingToer", "fktToerekeningFaktKort"},
		     {"hstFFinMutBedrag", "fktFinMutBedrag"},
		     {"hstFGoederenBedrag", "fktGoederenBedrag"},
		     {"hstFGoederenBedrag", "fktGoederenBedrag"},
		     {"hstFHerkomst", "fktHerkomst"},
		     {"hstFCMSPRSHoofdproj", "cMSPRSHoofdproject"},
		     {"hstFKoersdatum", "fktKoersdatum"},
		     {"hstFKorrektiekodeDC", "fktKorrektiekodeDC"},
		     {"hstFKostendrager", "fktKostendrager"},
		     {"hstFKostenplaats", "fktKostenplaats"},
		     {"hstFKrediettermijn", "fktKrediettermijn"},
		     {"hstFCMSPRSMedewerker", "cMSPRSMedewerker"},
		     {"hstFPercentageGRek", "fktPercentageGRekening"},
		     {"hstFPeriode", "fktPeriode"},
		     {"hstFPostcode", "fktPostcode"},
		     {"hstFReferentieOmschr", "fktReferentieOmschr"},
		     {"hstFRekening", "fktRekening"},
		     {"hstFStamkode", "fktStamkode"},
		     {"hstFAktiviteit", "fktAktiviteit"},
		     {"hstFPrestatie", "fktPrestatie"},
		     {"hstFStatistiek3", "fktStatistiekkode3"},
		     {"hstFCMSPRSSubproj", "cMSPRSSubproject"},
		     {"hstFToerBetalingskort", "fktToerBetalingskort"},
		     {"hstFTotaalFaktuurBedr", "fktTotaalFaktuurBedrag"},
		     {"hstFValuta", "fktValuta"},
		     {"hstFVervalDatum", "fktVervalDatum"},
		     {"hstFVerzamelenJN", "fktVerzamelenJN"},
		     {"hstFVerzamelfaktuurJN", "fktVerzamelfaktuurJN"},
		     {"hstFVerzendomschrijving", "fktVerzendomschrijving"},
		     {"hstFCMSPRSWerksoort", "cMSPRSWerksoort"},
		     {"hstFNummer", "fktConceptNummer"},
		     {"hstFExtFactuurnummer", "fktExternFactuurnummer"},
		     {"hstFMandaatID", "fktMandaatID"}			     
	};

	/**
     * Mapping voor historiefactuurregel, kopieren historiefactuur naar Factuur
     */
	protected static final String[][] historieFactuurregelMapping = {
		     {"hstRRglNummer", "fktRNummer"},
		     {"hstRAantal", "fktRAantal"},
		     {"hstRAantalDecAantal", "fktRAantalDecAantal"},
		     {"hstRAfwAdministratie", "fktRAfwAdministratie"},
		     {"hstRAfwBoekjaar", "fktRAfwBoekjaar"},
		     {"hstRArtikelnummer", "fktRArtikelnummer"},
		     {"hstRBedrag", "fktRBedrag"},
		     {"hstRBerekendBedrag", "fktRBerekendBedrag"},
		     {"hstRBoekjaarTot", "fktRBoekjaarTot"},
		     {"hstRDatum", "fktRDatum"},
		     {"hstRDossiernummer", "fktRDossiernummer"},
		     {"hstREenheid", "fktREenheid"},
		     {"hstRHoofdproject", "cMSPRSHoofdproject"},
		     {"hstRIndividueel1", "fktRIndividueel1"},
		     {"hstRIndividueel2", "fktRIndividueel2"},
		     {"hstRIndividueel3", "fktRIndividueel3"},
		     {"hstRIndividueel4", "fktRIndividueel4"},
		     {"hstRIndividueel5", "fktRIndividueel5"},
		     {"hstRKorrektiekodeDC", "fktRKorrektiekodeDC"},
		     {"hstRKortingspercentage", "fktRKortingspercentage"},
		     {"hstRKostendrager", "fktRKostendrager"},
		     {"hstRKostenplaats", "fktRKostenplaats"},
		     {"hstRMedewerker", "cMSPRSMedewerker"},
		     {"hstRMutatieIndiv1", "fktRMutatieIndiv1"},
		     {"hstRMutatieIndiv2", "fktRMutatieIndiv2"},
		     {"hstRMutatieIndiv3", "fktRMutatieIndiv3"},
		     {"hstRMutatieIndiv4", "fktRMutatieIndiv4"},
		     {"hstRMutatieIndiv5", "fktRMutatieIndiv5"},
		     {"hstRMutatieIndiv6", "fktRMutatieIndiv6"},
		     {"hstRMutatieIndiv7", "fktRMutatieIndiv7"},
		     {"hstRMutatieIndiv8", "fktRMutatieIndiv8"},
		     {"hstROmschrijving1", "fktROmschrijving1"},
		     {"hstROmschrijving2", "fktROmschrijving2"},
		     {"hstROmschrijvingKopp", "fktROmschrijvingKoppel"},
		     {"hstRPeriodeTot", "fktRPeriodeTot"},
		     {"hstRPeriodeTM", "fktRPeriodeTM"},
		     {"hstRPeriodeverdeling", "fktRPeriodeverdeling"},
		     {"hstRPrijs", "fktRPrijs"},
		     {"hstRPrijsPer", "fktRPrijsPer"},
		     {"hstRRekening", "fktRRekening"},
		     {"hstRRglNummer", "fktRNummer"},
		     {"hstRSoortRegel", "fktRSoortRegel"},
		     {"hstRAktiviteit", "fktRAktiviteit"},
		     {"hstRPrestatie", "fktRPrestatie"},
		     {"hstRStatistiek3", "fktRStatistiekkode3"},
		     {"hstRSubproject", "cMSPRSSubproject"},
		     {"hstRTekstregelJN", "fktRTekstregelJN"},
		     {"hstRToerekeningKorting", "fktRToerekeningKorting"},
		     {"hstRBTWToerekening", "fktRBTWToerekeningAtr"},
		     {"hstRGRekeningJN", "fktRGRekeningJN"},
		     {"hstROmschrijvingLang", "fktROmschrijvingLang"},
		     {"hstRBTWPercentageAtr", "fktRBTWPercentage"},
		     {"hstRBTWBedrag", "fktRBtwBedrag"}
	};
	
	/**
     * Mapping voor historiefactuur BTW, kopieren historiefactuur naar Factuur
     */
	protected static final String[][] historieBTWMapping = {
		     {"hstBBedrag", "bTWBTWBedrag"},
		     {"hstBGoedBedrExclBTW", "bTWGoedBedragExclBTW"},
		     {"hstBNettoRegelBedrag", "bTWNettoRegelBedrag"},
		     {"hstBBTWGronslag", "bTWGrondslag"},
		     {"hstBBTWPercentage", "bTWPercentage"},
		     {"hstBBTWToerekening", "bTWToerekening"}
	};
	
	/**
     * Mapping voor standaardfactuur, kopieren standaardfactuur naar Factuur
     */
	protected static final String[][] standaardFactuurMapping = {
		     {"stdFAfwRelBGVolgnr", "fktAfwRelBGVolgnr"},
		     {"stdFAfwGRekRelBGVN", "fktAfwGRekRelBGVN"},
		     {"stdFBankkode",	"fktBankkode"},
		     {"stdFBankkodeGRekening", "fktBankkodeGRekening"},
		     {"stdFBedragGRekening", "fktBedragGRekening"},
		     {"stdFBedragInclBTWJn", "fktBedragInclBTWJN"},
		     {"stdFBetalingskortPct", "fktBetalingskortPerct"},
		     {"stdFBlokkeerAanmaning", "fktBlokkeerAanmaning"},
		     {"stdFBlokkeerAutoBet", "fktBlokkeerAutoBet"},
		     {"stdFBlokkeringskode", "fktBlokkeringskode"},
		     {"stdFBoekjaar", "fktBoekjaar"},
		     {"stdFBtwSoort", "fktBTWSoort"},
		     {"stdFBurgerservicenr", "fktBurgerservicenr"},
		     {"stdFDatum", "fktDatum"},
		     {"stdFDebiteurnummer", "fktDebiteurnummer"},
		     {"stdFElFactuurAfdr", "fktElFactAfdrukken"},
		     {"stdFFactuurcode", "fktFactuurcode"},
		     {"stdFFaktPerc2GRek", "fktFaktPerc2GRek"},
		     {"stdFFinMutBedrag", "fktFinMutBedrag"},
		     {"stdFGoederenBedrag", "fktGoederenBedrag"},
		     {"stdFHerkomst", "fktHerkomst"},
		     {"stdFHistorieBewarenJN", "fktHistorieBewarenJN"},
		     {"stdFHoofdproject", "cMSPRSHoofdproject"},
		     {"stdFHoogsteFaktuurRgl", "fktHoogsteFaktuurregel"},
		     {"stdFKoersdatum", "fktKoersdatum"},
		     {"stdFKombinatiekode", "fktKombinatiekode"},
		     {"stdFKorrektiekodeDC", "fktKorrektiekodeDC"},
		     {"stdFKostendrager", "fktKostendrager"},
		     {"stdFKostenplaats", "fktKostenplaats"},
		     {"stdFKrediettermijn", "fktKrediettermijn"},
		     {"stdFMedewerker", "cMSPRSMedewerker"},
		     {"stdFPctGRekening", "fktPercentageGRekening"},
		     {"stdFPeriode", "fktPeriode"},
		     {"stdFReferentieOmschr", "fktReferentieOmschr"},
		     {"stdFRekening", "fktRekening"},
		     {"stdFStamkode", "fktStamkode"},
		     {"stdFAktiviteit", "fktAktiviteit"},
		     {"stdFPrestatie", "fktPrestatie"},
		     {"stdFStatistiek3", "fktStatistiekkode3"},
		     {"stdFSubproject", "cMSPRSSubproject"},
		     {"stdFTermijnfaktuurJN", "fktTermijnfaktuurJN"},
		     {"stdFToerBetalingskort", "fktToerBetalingskort"},
		     {"stdFToerekeningFakKrt", "fktToerekeningFaktKort"},
		     {"stdFTotaalFaktuurBdr", "fktTotaalFaktuurBedrag"},
		     {"stdFValuta", "fktValuta"},
		     {"stdFVervalDatum", "fktVervalDatum"},
		     {"stdFVerzamelenJN", "fktVerzamelenJN"},
		     {"stdFVerzendcode", "fktVerzendcode"},
		     {"stdFVerzendomschrijving", "fktVerzendomschrijving"},
		     {"stdFWerksoort", "cMSPRSWerksoort"},
		     {"standaardSluittxtCode", "standaardSluittxtCode"},
		     {"stdFExternFactNummer", "fktExternFactuurnummer"}
	};
	
	
	/**
	 * Mapping voor standaardfactuurregel, kopieren standaardfactuurregel naar Factuurregel
	 */
	protected static final String[][] standaardFactuurregelMapping = {
		     {"stdFrNummer", "fktRNummer"},
		     {"stdFrAantal", "fktRAantal"},
		     {"stdFrAantalDecAantal", "fktRAantalDecAantal"},
		     {"stdFrAfwAdministratie", "fktRAfwAdministratie"},
		     {"stdFrAfwBoekjaar", "fktRAfwBoekjaar"},
		     {"stdFrArtikelnummer", "fktRArtikelnummer"},
		     {"stdFrBedrag", "fktRBedrag"},
		     {"stdFrBoekjaarTot", "fktRBoekjaarTot"},
		     {"stdFrDatum", "fktRDatum"},
		     {"stdFrDossiernummer", "fktRDossiernummer"},
		     {"stdFrEenheid", "fktREenheid"},
		     {"stdFrHoofdproject", "cMSPRSHoofdproject"},
		     {"stdFrIndividueel1", "fktRIndividueel1"},
		     {"stdFrIndividueel2", "fktRIndividueel2"},
		     {"stdFrIndividueel3", "fktRIndividueel3"},
		     {"stdFrIndividueel4", "fktRIndividueel4"},
		     {"stdFrIndividueel5", "fktRIndividueel5"},
		     {"stdFrKorrektiekodeDC", "fktRKorrektiekodeDC"},
		     {"stdFrKortingspercentage", "fktRKortingspercentage"},
		     {"stdFrKostendrager", "fktRKostendrager"},
		     {"stdFrKostenplaats", "fktRKostenplaats"},
		     {"stdFrMedewerker", "cMSPRSMedewerker"},
		     {"stdFrMutatieIndiv3", "fktRMutatieIndiv3"},
		     {"stdFrMutatieIndiv4", "fktRMutatieIndiv4"},
		     {"stdFrMutatieIndiv5", "fktRMutatieIndiv5"},
		     {"stdFrMutatieIndiv6", "fktRMutatieIndiv6"},
		     {"stdFrMutatieIndiv7", "fktRMutatieIndiv7"},
		     {"stdFrMutatieIndiv8", "fktRMutatieIndiv8"},
		     {"stdFrOmschrijving1", "fktROmschrijving1"},
		     {"stdFrOmschrijving2", "fktROmschrijving2"},
		     {"stdFrOmschrijvingKopp", "fktROmschrijvingKoppel"},
		     {"stdFrPeriodeTot", "fktRPeriodeTot"},
		     {"stdFrPeriodeTM", "fktRPeriodeTM"},
		     {"stdFrPeriodeverdeling", "fktRPeriodeverdeling"},
		     {"stdFrPrijs", "fktRPrijs"},
		     {"stdFrPrijsPer", "fktRPrijsPer"},
		     {"stdFrRekening", "fktRRekening"},
		     {"stdFrSoortRegel", "fktRSoortRegel"},
		     {"stdFrAktiviteit", "fktRAktiviteit"},
		     {"stdFrPrestatie", "fktRPrestatie"},
		     {"stdFrStatistiek3", "fktRStatistiekkode3"},
		     {"stdFrSubproject", "cMSPRSSubproject"},
		     {"stdFrToerekeningKort", "fktRToerekeningKorting"},
		     {"stdFrToerekeningBTW", "fktRBTWToerekeningAtr"}
	};
	
	
	/**
	 * Copieren naar lege dataBean
	 * @param historischeFactuur
	 * @param factuurDataBean
	 * @return
	 */
	public static FactuurDataBean copy(HistorieFactuurkop historischeFactuur, FactuurDataBean factuurDataBean) throws Exception
	{
			// alle REF velden copieren
			for (int i = 0; i < historieFactuurKopMapping.length; i++)
			{
				// historie [0], factuur [1]
				Object value =  MethodInvoker.invokeGetter(historischeFactuur,historieFactuurKopMapping[i][0]);
				// Each row of historieFactuurKopMapping pairs a history property (column 0) with
				// an invoice property (column 1); the value fetched by invokeGetter under the
				// first name is handed unchanged to invokeSetter under the second, so renaming a
				// bean property means editing the table.
				MethodInvoker.invokeSetter(factuurDataBean, historieFactuurKopMapping[i][1], value);
			}
			// Runs after the loop so the copied concept number, date, period and booking year are
			// overwritten; the new invoice gets its own number and posting date instead of the
			// historical one's.
			leegmakenVeldenNaKopieren(factuurDataBean);
		return factuurDataBean;
	}  
	
	
	/**
	 * Na het kopieren leeg maken
	 * @param factuurDataBean
	 */
	private static void leegmakenVeldenNaKopieren(FactuurDataBean factuurDataBean) {
		// na het kopieren van deze velden moeten ze weer leeg worden gemaakt
		factuurDataBean.setFktConceptNummer("");
		// Zero for date and period and empty text for concept number and booking year serve as the
		// not-yet-filled values.
		factuurDataBean.setFktDatum(0);
		factuurDataBean.setFktPeriode(0);
		factuurDataBean.setFktBoekjaar("");
	
	}

	
	/**
	 * Ophalen waarde uit FactuurObject a.d.h.v. (PROPERTY)fieldname
	 * 
	 * @param factuurFieldName
	 * @param factuurObject
	 * @return
	 * @throws Exception
	 */
	
	public static Object getValueFromFactuurObject(String factuurFieldName, Object factuurObject ) throws Exception
	{
		
		// A live Factuur already has the invoice property names; any other object is read as a
		// history header, so the invoice name is first translated back through the reversed
		// historieFactuurKopMapping, for example fktBedrag to hstFBedrag, and names not in the
		// table are used unchanged.
		if(factuurObject instanceof Factuur)
		{
			return  MethodInvoker.invokeGetter(factuurObject,factuurFieldName);
		}
		else
		{
// waarde moet uit de histore worden gehaald		
			return  MethodInvoker.invokeGetter(factuurObject,FactuurHelper.getHistorieFactuurkopKeyMapping(factuurFieldName));
			
		}
	}
	
	/**
	 * Factuurregels copieren naar lege factuur dataBeans
	 * @param historischeFactuur
	 * @param factuurDataBean
	 * @param credit
	 * @return
	 * @throws Exception
	 */
	public static ArrayList kopieerFactuurregelsVanuitHistorie(HistorieFactuurkop historischeFactuur, FactuurDataBean factuurDataBean, boolean credit) throws Exception {
		
		
		// Lines are fetched by the history header number; the new beans take the target bean's
		// concept number, so that bean must carry its number before this call.
		Collection historischeFactuurregels = HistorieFactuurkopConnector.getInstance().getHistorischeFactuurregels(historischeFactuur.getHstFNummer());
		
		// Sized to the source count because exactly one bean is produced per history line, in the
		// order the connector returns them.
		ArrayList factuurregels = new ArrayList(historischeFactuurregels.size());		
		Iterator iterator = historischeFactuurregels.iterator();
		
		while (iterator.hasNext()) {
			HistorieFactuurregel historischeFactuurregel = (HistorieFactuurregel)iterator.next();
			FactuurregelDataBean factuurregelDataBean = new FactuurregelDataBean();
			
			
				// Same column-0 to column-1 copy as for the header; fktRNummer is taken from
				// hstRRglNummer, so the new lines keep their original numbering.
				for (int i = 0; i < historieFactuurregelMapping.length; i++)
				{
					Object value =  MethodInvoker.invokeGetter(historischeFactuurregel,historieFactuurregelMapping[i][0]);
					MethodInvoker.invokeSetter(factuurregelDataBean, historieFactuurregelMapping[i][1], value);
				}

			// Links the copied line to the new invoice; the concept number is not part of the
			// mapping table.
			factuurregelDataBean.setFktConceptNummer(factuurDataBean.getFktConceptNummer());
			
			// Text-block lines get their mutation-individual fields filled from the target invoice
			// bean; ordinary lines skip this step.
			if (FactuurregelHelper.isTekstblokRegel(factuurregelDataBean))
			{
				FactuurregelHelper.vulMutatieIndividueelVeldenVoorTekstblokRegel(factuurDataBean, factuurregelDataBean);
			}
			// For a credit copy the line's quantity, amount, computed amount and VAT amount are
			// negated after all other copying; applying it twice would restore the original signs.
			if (credit) {
				crediteerFactuur(factuurDataBean, factuurregelDataBean);
			}
			factuurregels.add(factuurregelDataBean);
		}
		return factuurregels;
		
	}

	/**
	 * Standaardfactuur copieren naar lege dataBeans
	 * @param standaardFactuur
	 * @param factuurDataBean
	 * @return
	 * @throws Exception
	 */
	public static FactuurDataBean copy(StandaardFactuur standaardFactuur, FactuurDataBean factuurDataBean) throws Exception
	{
		
		// alle REF velden copieren
		for (int i = 0; i < standaardFactuurMapping.length; i++)
		{
				// standaardfactuur [0], factuur [1]
				Object value =  MethodInvoker.invokeGetter(standaardFactuur,standaardFactuurMapping[i][0]);
				// Same copy scheme with standaardFactuurMapping; unlike the history copy, date,
				// period and booking year come across from the template and only the concept
				// number is cleared below.
				MethodInvoker.invokeSetter(factuurDataBean, standaardFactuurMapping[i][1], value);
		}
		
		// Conceptnummer leegmaken
		factuurDataBean.setFktConceptNummer("");
	
		return factuurDataBean;
	}  
	
	
	/**
	 * Factuurregels copieren naar lege factuur dataBeans
	 * @param standaardFactuur
	 * @param factuurDataBean
	 * @param credit
	 * @return
	 * @throws Exception
	 */
	public static ArrayList kopieerFactuurregelsVanuitStandaardFactuur(StandaardFactuur standaardFactuur, FactuurDataBean factuurDataBean, boolean credit) throws Exception
	{
		// Standard lines are looked up by the template's own number, stdFNummer.
		Collection standaardFactuurregels = StandaardFactuurConnector.getInstance().getStandaardFactuurregels(standaardFactuur.getStdFNummer());
		ArrayList factuurregels = new ArrayList(standaardFactuurregels.size());		
		Iterator iterator = standaardFactuurregels.iterator();
		
		while (iterator.hasNext()) {
			StandaardFactuurregel standaardFactuurregel = (StandaardFactuurregel)iterator.next();
			FactuurregelDataBean factuurregelDataBean = new FactuurregelDataBean();
			
			// alle REF velden
				for (int i = 0; i < standaardFactuurregelMapping.length; i++)
				{
					// standaardfactuurregel [0], factuurregel [1]
					Object value =  MethodInvoker.invokeGetter(standaardFactuurregel,standaardFactuurregelMapping[i][0]);
					MethodInvoker.invokeSetter(factuurregelDataBean, standaardFactuurregelMapping[i][1], value);
				}
		
				// standaardFactuurregelMapping maps stdFrNummer to fktRNummer, so lines keep the
				// template's numbering; only the concept number comes from the target bean.
				factuurregelDataBean.setFktConceptNummer(factuurDataBean.getFktConceptNummer());
			
				if (FactuurregelHelper.isTekstblokRegel(factuurregelDataBean))
				{
					FactuurregelHelper.vulMutatieIndividueelVeldenVoorTekstblokRegel(factuurDataBean, factuurregelDataBean);
				}
				if (credit) {
					crediteerFactuur(factuurDataBean, factuurregelDataBean);
				}
				factuurregels.add(factuurregelDataBean);
		}
		return factuurregels;
	}
	
		
	/**
	 * Expliciete manipulaties voor het crediteren van een factuur.
	 * @param factuur
	 * @param factuurregel
	 */
	private static void crediteerFactuur(FactuurDataBean factuur, FactuurregelDataBean factuurregel) {
		
		// Invert factuursbedrag
		factuurregel.setFktRAantal(factuurregel.getFktRAantal() * (-1));
		// Example: quantity 3, amount 150.00, computed 150.00 and VAT 31.50 become -3, -150.00,
		// -150.00 and -31.50. Price and discount percentage keep their sign, so the credit comes
		// from quantity and amounts alone.
		factuurregel.setFktRBedrag(factuurregel.getFktRBedrag() * (-1));
		factuurregel.setFktRBerekendBedrag(factuurregel.getFktRBerekendBedrag() * (-1));
		factuurregel.setFktRBtwBedrag(factuurregel.getFktRBtwBedrag() * (-1));
	
	}

	/**
	 * 
	 * @param fromInvoice
	 * @param factuurDataBean
	 * @return
	 */
	public static FactuurDataBean copy(Factuur fromInvoice, FactuurDataBean factuurDataBean) throws Exception
	{
		
		// The bean passed in is not filled; the variable is replaced by the bean the source
		// invoice holds, and the clearing below acts on that bean.
		factuurDataBean = fromInvoice.getFactuurDataBean();
		leegmakenVeldenNaKopieren(factuurDataBean);
		
		return factuurDataBean;
	}

	
	/**
	 * Factuurregels copieren naar lege factuur dataBeans
	 * @param factuur
	 * @param factuurDataBean
	 * @param credit
	 * @return
	 * @throws Exception
	 */
	public static ArrayList kopieerFactuurregelsVanuitFactuur(Factuur factuur, FactuurDataBean factuurDataBean, boolean credit) throws Exception
	{
		// Lines of the source invoice as stored; each line's own data bean is reused and changed
		// in place rather than copied into a fresh bean.
		Collection savedFactuurregels = FactuurConnector.getInstance().getSavedFactuurregels(factuur);
		
		ArrayList factuurregels = new ArrayList();		
		
		Iterator iterator = savedFactuurregels.iterator();
		
		while (iterator.hasNext())
		{
			Factuurregel factuurregel = (Factuurregel)iterator.next(); 
		
			// pas alleen de relatie aan...
			FactuurregelDataBean factuurregelDataBean = factuurregel.getFactuurregelDataBean();
			// The text-block fill runs while the bean still holds the source's concept number; the
			// number is switched to the target's just after.
			if (FactuurregelHelper.isTekstblokRegel(factuurregelDataBean))
			{
				FactuurregelHelper.vulMutatieIndividueelVeldenVoorTekstblokRegel(factuurDataBean, factuurregelDataBean);
			}

			factuurregelDataBean.setFktConceptNummer(factuurDataBean.getFktConceptNummer());
			
			if (credit) {
				crediteerFactuur(factuurDataBean, factuurregelDataBean);
			}
			factuurregels.add(factuurregelDataBean);
		}
		
		return factuurregels;
	}

	/**
	 * Controleer of de factuur bestaat.
	 * 
	 * @param factuurnummer
	 * @return
	 * @throws Exception
	 */
	public static boolean bestaatFactuur(String factuurnummer)  throws Exception	{
		try	{
			// Only existence matters; the found object is discarded.
			FactuurManagerFactory.getInstance().findByPrimaryKey(factuurnummer);
			return true;
		}
		catch (FinderException e){
			// A FinderException means no invoice has this number; it is logged at debug level and
			// mapped to false, while any other exception propagates.
			Log.debug(e.getMessage());
		    return false;
		}
		
	}
	
  
  /**
   * Returns true wanneer factuur nog wijzigbaar is
   * @param factuur
   * @return
   */
  public static boolean isWijzigbaar(Object factuur) throws Exception
  {
	  	// Both representations follow the same rule: an invoice in route (status R) is never
	  	// editable; otherwise flag "J" makes it editable, and an empty flag makes it editable only
	  	// when it is neither approved (G) nor blocked (B). Any other flag value, such as "N",
	  	// gives false.
	  	if (factuur instanceof Factuur){
	  		if (isInRoute(factuur))
			  {
				  return false;
			  }
			else
			{
			  return "J".equals(((Factuur)factuur).getFktFaktuurWijzigbaar()) || ("".equals(((Factuur)factuur).getFktFaktuurWijzigbaar())  &&  !isGoedgekeurd(factuur) && !isGeblokkeerd(factuur)) ;
			}			
	  	}
	  	else if (factuur instanceof FactuurDataBean){
	  			  if (isInRoute(factuur))
				  {
					  return false;
				  }
				  else
				  {
			 		return "J".equals(((FactuurDataBean)factuur).getFktFaktuurWijzigbaar()) || ("".equals(((FactuurDataBean)factuur).getFktFaktuurWijzigbaar())  &&  !isGoedgekeurd(factuur) && !isGeblokkeerd(factuur)) ;	  
				  }
	  	}
	  	else {
	  			// Any object other than a Factuur or FactuurDataBean, null included, raises this
	  			// user message; the other status checks taking Object behave the same way.
	  			throw new UserMessageException("msg-object-is-geen-factuur");
	  	}
  
  }
  
  
  
  /**
   * Returns true wanneer factuur nog muteerbaar is
   * @param factuur
   * @return
   */
  public static boolean isMuteerBaar(Object factuur) throws Exception
  {

	  	// Stricter than isWijzigbaar: rejected (A), blocked and approved invoices are also
	  	// refused. Example: flag "J" with status G is editable but not mutable.
	  	if (factuur instanceof Factuur){
	  		return (isWijzigbaar(factuur) && !isAfgekeurd(factuur) && !isGeblokkeerd(factuur)  && !isGoedgekeurd(factuur)) ;
	  	}
	  	else if (factuur instanceof FactuurDataBean){
	  		return (isWijzigbaar(factuur) && !isAfgekeurd(factuur) && !isGeblokkeerd(factuur)  && !isGoedgekeurd(factuur)) ;
	  	}
	  	else{
	  		  throw new UserMessageException("msg-object-is-geen-factuur");
	  	}
  
  }
  
  /**
   * Returns the number parsed from whichever line comes last in iteration order, not a computed
   * maximum; an empty collection gives 0 and a non-numeric fktRNummer throws
   * NumberFormatException. Passing lines sorted ascending, as getFactuurregelsSorted returns them,
   * makes the result the highest number.
   */
  public static int getLaatstGebruiktFactuurregelNummer(Collection factuurregelDataBeans)  throws Exception
  {
	  int nummer = 0;
	  
	  Iterator it = factuurregelDataBeans.iterator();
	  while (it.hasNext())
	  {
		  FactuurregelDataBean factuurregelDataBean = (FactuurregelDataBean) it.next();
		  nummer = (Integer.parseInt(factuurregelDataBean.getFktRNummer()));
	  }
	  
	  return nummer;
  }
  /**
   * Haal Max factuurregel nummer op
   * @param factuur
   * @return
   */
  public static int getLaatstGebruiktFactuurregelNummer(Factuur factuur) throws Exception
  {
	  // Reads the highest-line counter stored on the invoice, which hernummerFactuurregels updates
	  // through setLaatstGebruiktFactuurregelnummer; a null invoice gives 0.
	  return factuur != null ? factuur.getFktHoogsteFaktuurregel() : 0;
  }
  
  
  /**
   * Tekstblok van een factuurregel als String
   * @param factuur
   * @param factuurregel
   * @return
   * @throws Exception
   */
  public static String getTekstblokAsString(Factuur factuur, Factuurregel factuurregel) throws Exception
  {
	  	// The connector's collection is cast to ArrayList because the overload below may sort it
	  	// in place.
	  	Collection tekstblokregels = TekstblokConnector.getInstance().getTekstblokRegels(factuur, factuurregel.getFktRNummer());
	  	return getTekstblokAsString((ArrayList)tekstblokregels);
  }
  
  
  /**
   * Concatenates the text of the entries with no separator between them, so line breaks present
   * before getTekstblokAsCollection split the input are not restored. Beans are appended in list
   * order; Tekstblok records are first put in regelnummer order.
   */
  public static String getTekstblokAsString(final ArrayList tekstblokRegels) throws Exception
  {
	  	StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < tekstblokRegels.size(); i++)
		{
			Object tekstblokObject = tekstblokRegels.get(i);
			
			// Can be Actual Object or Bean (within Tekstregelhelper)
			if 	(tekstblokObject instanceof TekstblokDataBean)
			{
				// The element is read again by index rather than reusing tekstblokObject; both
				// refer to the same entry.
				TekstblokDataBean tekstblokDataBean = (TekstblokDataBean)tekstblokRegels.get(i);
				String tekst = tekstblokDataBean.getTekstRegel();
				sb.append(tekst);
			}
			else if (tekstblokObject instanceof Tekstblok)
			{
				// Sorts the caller's list in place by regelnummer before element i is read; after
				// the first sort the order is settled, so later passes repeat it and the text
				// comes out in line-number order. The comparator prints any exception from the
				// getters and treats that pair as equal.
				Collections.sort(tekstblokRegels, new Comparator() { 
				 	public int compare(Object o1, Object o2) { 
			            Tekstblok tekstblokRegel1 = (Tekstblok)o1; 
			            Tekstblok tekstblokRegel2 = (Tekstblok)o2; 
			            int x = 0; 
			             try { 
			            	if (tekstblokRegel1.getRegelnummer() < tekstblokRegel2.getRegelnummer()) {
			            		x = -1; 
			            	}
			            	else if (tekstblokRegel1.getRegelnummer() > tekstblokRegel2.getRegelnummer()) {
			            		x = 1;
			            	}
			            	else if (tekstblokRegel1.getRegelnummer() == tekstblokRegel2.getRegelnummer()) {
			            		x = 0;
			            	}
			            } 
			           catch(Exception e) { 
			            	e.printStackTrace(); 
			            }
			            return x; 
			         }
				});
				
				Tekstblok tekstblok = (Tekstblok)tekstblokRegels.get(i);
				String tekst = tekstblok.getTekstRegel();
				sb.append(tekst);
			}
		}
	  	
		return sb.toString();
  }
  
  /**
   * De regels van de factuur hernummeren
   * @param factuur
   * @throws Exception
   */
  public static void hernummerFactuurregels(Factuur factuur) throws Exception
  {
		// Stays "00000" when the invoice has no saved lines, so the stored highest line number is
		// reset to zero.
		String laatstGebruiktFactuurregelnummer = "00000";
		
	  	if (FactuurConnector.getInstance().hasSavedFactuurregels(factuur))
	  	{
	  		int nummer = 0;
	  		ArrayList factuurregelDataBeans = new ArrayList();
	  		
	  		// Old lines and their text blocks are read into memory before anything is deleted,
	  		// since the deletions below leave nothing in the database to rebuild from.
	  		factuurregelDataBeans = FactuurHelper.getFactuurregelsSorted(FactuurConnector.getInstance().getSavedFactuurregels(factuur), factuurregelDataBeans);
	  		// Text blocks grouped by tekstblokkode; for a text-block line that code is the line
	  		// number the block belongs to, which is how old blocks are found again under the old
	  		// number.
	  		HashMap tekstblokMap = getTekstblokMap(factuur);
	  		
	  		// All lines and text blocks of the invoice are removed here and then recreated one by
	  		// one from the in-memory copies under new numbers.
	  		FactuurConnector.getInstance().removeFactuurregels(factuur);
	  		TekstblokConnector.getInstance().deleteTekstblokRegels(factuur);
	  		
	  		Iterator it = factuurregelDataBeans.iterator();
	  		
	  		while (it.hasNext())
	  		{
	  			nummer +=2;
	  			
	  			// Five-digit padding keeps the textual comparison in getFactuurregelsSorted in
	  			// step with numeric order.
	  			String nieuwNummer = Formathelper.getFormattedNumber("00000", nummer);
	  			FactuurregelDataBean factuurregelDataBean = (FactuurregelDataBean) it.next();
	  			String oudFactuurregelnummer = factuurregelDataBean.getFktRNummer();
	  			
	  			factuurregelDataBean.setFktRNummer(nieuwNummer);
	  			
	  			// Behandeling Tekstblokkken
	  		    if (FactuurregelHelper.isTekstblokRegel(factuurregelDataBean))
		  		{
	  		    	if (tekstblokMap != null)
	  		    	{
	  		    		// Looks up the blocks under the line's old number as stored, while the map
	  		    		// keys are trimmed codes; a text-block line without an entry is recreated
	  		    		// without blocks.
	  		    		ArrayList tekstblokDataBeans = (ArrayList)tekstblokMap.get(oudFactuurregelnummer);
	  		    		
	  		    		if (tekstblokDataBeans != null)
	  		    		{
	  		    			for (int i = 0 ; i < tekstblokDataBeans.size(); i++)
	  		    			{
	  		    				TekstblokDataBean tekstblokDataBean = (TekstblokDataBean)tekstblokDataBeans.get(i); 
	  		    				// Each block row is moved to the new line number and the invoice's
	  		    				// concept number, then validated and created again, keeping its
	  		    				// own regelnummer.
	  		    				tekstblokDataBean.setTekstblokkode(nieuwNummer);
	  		    				tekstblokDataBean.setFktConceptNummer(factuur.getFktConceptNummer());

	  		    				TekstblokValidationManager.getInstance().validateForCreate(tekstblokDataBean);
	  		    				TekstblokConnector.getInstance().create(tekstblokDataBean);
	  		              	} 
	  		    		}	
	  		    	}
		  		}
	  			// The line itself is written after its text blocks, using the renumbered bean.
	  			FactuurregelConnector.getInstance().create(factuur, factuurregelDataBean);
				laatstGebruiktFactuurregelnummer = nieuwNummer;
	  		}	  		
	  	}
	  	
	  	// Stores the number of the last recreated line, which is the highest because lines were
	  	// processed in ascending order; six lines end at 00012.
	  	setLaatstGebruiktFactuurregelnummer(factuur, laatstGebruiktFactuurregelnummer);
  }
  
  /**
   * Appends the data bean of each Factuurregel in unsorted to the given list, sorts the whole list
   * by fktRNummer and returns that same list. Comparison is textual and case-insensitive, so it
   * equals numeric order only while numbers share one width: 00009 precedes 00010, but 9 would
   * follow 10.
   */
  public static ArrayList getFactuurregelsSorted(Collection unsorted, ArrayList sorted)  throws Exception
  {
	  
	  Iterator iterator = unsorted.iterator();
		
		while (iterator.hasNext())
		{
			Factuurregel factuurregel = (Factuurregel)iterator.next();
			 	
			sorted.add(factuurregel.getFactuurregelDataBean());
		}

		Collections.sort(sorted, new Comparator() { 
		 	public int compare(Object o1, Object o2) { 
	            FactuurregelDataBean p1 = (FactuurregelDataBean)o1; 
	            FactuurregelDataBean p2 = (FactuurregelDataBean)o2; 
	            // A bean with a null fktRNummer would throw here; numbers are expected to be
	            // filled.
	            return p1.getFktRNummer().compareToIgnoreCase(p2.getFktRNummer());
	        }
		});
		
	  return sorted;
  }
  
  
  /**
   * Factuurregels as ArrayList Of FactuurregelDataBeans
   * @param factuur
   * @return
   * @throws Exception
   */
  public static  ArrayList getFactuurregelsAsBeans(Factuur factuur) throws Exception {
	   
	     // A null invoice gives an empty list instead of a query.
	     if (factuur != null) {
	         ArrayList factuurregelDataBeans = new ArrayList();
	         Collection factuurregels = FactuurConnector.getInstance()
	                 .getSavedFactuurregels(factuur);

	         Iterator iterator = factuurregels.iterator();

	         while (iterator.hasNext()) {
	             Factuurregel factuurregel = (Factuurregel) iterator.next();
	             factuurregelDataBeans.add(factuurregel.getFactuurregelDataBean());
	         }

	         return factuurregelDataBeans;
	     }
	     else
	     {
	         return new ArrayList(0);
	     }
		
	}
		
  /**
   * Ophalen tekstblokregels van de factuur, gegroepeerd per tekstblokkode
   * @param factuur
   * @return
	 * @throws Exception 
   */
  public static HashMap getTekstblokMap(Factuur factuur) throws Exception{
	
	 // Keys are tekstblokkode values with spaces trimmed; each value is an ArrayList of
	 // TekstblokDataBean in the order the connector returns the rows. A null invoice, or one
	 // without text blocks, gives an empty map.
	 HashMap tekstblokDataBeans = new HashMap();
	 
	 if  (factuur != null)
	 {

		 Collection tekstblokRegels = TekstblokConnector.getInstance().getTekstblokRegels(factuur);
	 
		 ArrayList tekstblok = new ArrayList();
	 
		 Iterator iterator = tekstblokRegels.iterator();

		 while (iterator.hasNext())
	     {
			 Tekstblok tekstblokRegel = (Tekstblok)iterator.next();
			 String key = tekstblokRegel.getTekstblokkode().trim();
			 
			 // The first row of a code starts a new list; later rows are appended to the list
			 // already stored, which is then put back under the same key.
			 if (!tekstblokDataBeans.containsKey(key)){
				 tekstblok = new ArrayList();
				 tekstblok.add(tekstblokRegel.getTekstblokDataBean());
			 }
			 else{
				 tekstblok = (ArrayList)tekstblokDataBeans.get(key);
				 tekstblok.add(tekstblokRegel.getTekstblokDataBean());
			 }
			
		 	if (tekstblok != null && tekstblok.size() > 0)
		 	{
		 		tekstblokDataBeans.put(key, tekstblok);
			} 
		 		 	
		 } // iterator
	 } // != null
	 return tekstblokDataBeans;
  }

  /**
   * Ophalen tekstblokregels van de factuur, per regelnummer
   * @param factuur
   * @return
	 * @throws Exception 
   */
  public static HashMap getTekstblokMap(Factuur factuur, FactuurregelDataBean factuurregelDataBean, String tekst) throws Exception{
	
	 // Keys are the regelnummer of each text-block row, not the block code, so rows of different
	 // blocks sharing a regelnummer overwrite each other and the last one read is kept.
	 HashMap tekstblokDataBeans = new HashMap();
	 
	 if  (factuur != null)
	 {

		 Collection tekstblokRegels = TekstblokConnector.getInstance().getTekstblokRegels(factuur);
	 
		 Iterator iterator = tekstblokRegels.iterator();

		 while (iterator.hasNext())
	     {
			 Tekstblok tekstblokRegel = (Tekstblok)iterator.next();
			 TekstblokDataBean tekstblokDataBean = tekstblokRegel.getTekstblokDataBean();
			 // The debtor number on each bean is changed in place to its 9-position right-aligned
			 // form, the form bestaatTekstblokRegel compares against.
			 tekstblokDataBean.setFktDebiteurnummer(Formathelper.getRightAlignedValue(tekstblokDataBean.getFktDebiteurnummer(), 9));
			 tekstblokDataBeans.put(tekstblokDataBean.getRegelnummer(), tekstblokDataBean);
		 } // iterator
	 } // != null
	 return tekstblokDataBeans;
  }
 
  /**
   * Invoer Textbox wordt als Collection met beans teruggegeven
   * @param factuur
   * @param tekstblokcode
   * @param text
   * @return Collection TekstregelDataBeans
   * @throws Exception
   */
  public static Collection getTekstblokAsCollection(Factuur factuur, String tekstblokcode, String text) throws Exception
  {
		// Turns editor text into numbered TekstblokDataBeans, one or more per input line.
		ArrayList tekstblokCollection = new ArrayList();
		// StringTokenizer drops empty tokens, so consecutive newlines produce no bean and do not
		// advance the line number; only lines of spaces reach the blank replacement below.
		StringTokenizer stringTokenizer = new StringTokenizer(text, "\n");

		String textRecord;
		int regelNummer = 0;
		
		while (stringTokenizer.hasMoreTokens())
		{
			regelNummer++;
			// Trimming also strips a trailing carriage return when the text uses CRLF line ends.
			textRecord = stringTokenizer.nextToken().trim();
			
			// A line of only spaces is kept as a single space, so it still yields a stored blank
			// line.
			if (textRecord.length() == 0)	
			{
				textRecord = " ";
			}
			
			// Te lange regels opsplitsen
			if (textRecord.length() > tekstblokRecordLengte)
			{
				// Example with the 198-character limit: a 450-character line starting at
				// regelnummer 5 yields beans 5 (characters 0-197), 6 (198-395) and 7 (396-449),
				// and the next input line continues at 8. A line of exactly 396 characters yields
				// two full pieces, because the loop stops once endIndex reaches the length.
				int beginIndex = 0;
				int endIndex = tekstblokRecordLengte;
				do
				{
					tekstblokCollection.add(createTekstblokregelDataBean(regelNummer, tekstblokcode, textRecord.substring(beginIndex, endIndex)));
					
					// Each piece gets its own regelnummer, so a split line shifts the numbers of
					// all following lines.
					beginIndex = endIndex;
					endIndex += tekstblokRecordLengte;
					regelNummer ++ ;
				}
				while (endIndex < textRecord.length()); 

				// The remainder after the loop holds between 1 and 198 characters.
				tekstblokCollection.add(createTekstblokregelDataBean(regelNummer, tekstblokcode, textRecord.substring(beginIndex)));
			}
			else
			{
				tekstblokCollection.add(createTekstblokregelDataBean(regelNummer, tekstblokcode, textRecord));
			}
		}
		
		return tekstblokCollection;
  }
  
  
	/**
     * Controleer of tekstblokregel bij de factuur en tekstblokkode hoort
     * @param factuur
     * @param tekstblokcode
     * @param tekstblokDataBean
     * @return
     */
  public static boolean bestaatTekstblokRegel(Factuur factuur, String tekstblokcode, TekstblokDataBean tekstblokDataBean) throws Exception{
		// Standaard deze tekstblokkode geselecteerd (van de factuur)
		if ( tekstblokDataBean.getGebruiksgroepcode().equals(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode()) && 
			 tekstblokDataBean.getFktDebiteurnummer().equals(Formathelper.getRightAlignedValue(factuur.getFktDebiteurnummer(), 9)) && 
			 tekstblokDataBean.getFktConceptNummer().equals(factuur.getFktConceptNummer()) && 
			 tekstblokDataBean.getTekstblokkode().equals(tekstblokcode))
		{
			// All four must match: user group of the session, debtor number right-aligned to 9
			// positions, concept number and block code; the bean's debtor number must already be
			// in that 9-position form, as getTekstblokMap(factuur, bean, tekst) produces it.
			return true;	
		} 
		return false;
  }
	
  /**
   * Fills user group, block code, line number and text; debtor and concept number are left for the
   * caller to set.
   */
  private static TekstblokDataBean createTekstblokregelDataBean(int regelNummer, String tekstblokcode, String text) throws Exception {

	  	TekstblokDataBean bean = new TekstblokDataBean();
	  	
	  	// The user group comes from the current session bean, whatever invoice the text belongs
	  	// to.
	  	bean.setGebruiksgroepcode(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode());
	  	bean.setTekstblokkode(tekstblokcode);
	  	bean.setRegelnummer(regelNummer);
	  	bean.setTekstRegel(text);	
	  
	  	return bean;
  }
  
  
  /*
   * Statuschecks
   * 
   */
  
 
  /**
   * Returns true wanneer factuur nog is geblokkeerd
   * @param factuur
   * @return
   */
  public static boolean isGeblokkeerd(Object factuur) throws Exception
  {
	  	// "B" in fktGeselekteerdVRun marks a blocked invoice; the same field holds "J" while the
	  	// invoice is in processing, so one value excludes the other.
	  	if (factuur instanceof Factuur)
	  	{
			return "B".equals(((Factuur)factuur).getFktGeselekteerdVRun());	
	  	}
	  	else if (factuur instanceof FactuurDataBean)
	  	{
			return "B".equals(((FactuurDataBean)factuur).getFktGeselekteerdVRun());	
	  	}
	  	else
	  	{
		  throw new UserMessageException("msg-object-is-geen-factuur");
	  	}
  }
  
  
  /**
   * Is factuur in verwerking
   * @param nummer
   * @return
   * @throws Exception
   */
  public static boolean isInVerwerking(String nummer) throws Exception{
	  	// Unlike bestaatFactuur, a missing invoice is not caught here; the finder's exception
	  	// reaches the caller.
	  	Factuur factuur =(Factuur)FactuurManagerFactory.getInstance().findByPrimaryKey(nummer);
	  	return isInVerwerking(factuur);
  }
  
  
  /**
   * Is factuur in verwerking
   * @param factuur
   * @return
   * @throws Exception
   */
  public static boolean isInVerwerking(Object factuur) throws Exception{
  
	  	if (factuur instanceof Factuur)
	  	{
			// "J" in fktGeselekteerdVRun is the mark the processing window checks before handing
			// an invoice to FactuurConnector.verwerken.
			return "J".equals(((Factuur)factuur).getFktGeselekteerdVRun());	
	  	}
	  	else if (factuur instanceof FactuurDataBean)
	  	{
			return "J".equals(((FactuurDataBean)factuur).getFktGeselekteerdVRun());	
	  	}
	  	else
	  	{
		  throw new UserMessageException("msg-object-is-geen-factuur");
	  	}
  }
  
  /**
   * Geef aan of de factuur een of meerdere fouten bevat
   * @param factuur
   * @return
   * @throws Exception
   */
  public static boolean bevatEenOfMeerFouten(Object factuur) throws Exception{
	  	
	  	if (factuur instanceof Factuur)
	  	{
			// Needs both status "F" and a non-blank error code; status F with an empty or null
			// code counts as free of errors.
			return "F".equals(((Factuur)factuur).getFktStatusFactuur()) && ((Factuur)factuur).getFktFoutcode() != null && ((Factuur)factuur).getFktFoutcode().trim().length() > 0;	
	  	}
	  	else if (factuur instanceof FactuurDataBean)
	  	{
			return "F".equals(((FactuurDataBean)factuur).getFktStatusFactuur()) && ((FactuurDataBean)factuur).getFktFoutcode() != null && ((FactuurDataBean)factuur).getFktFoutcode().trim().length() > 0;	
	  	}
	  	else
	  	{
		  throw new UserMessageException("msg-object-is-geen-factuur");
	  	}
	  	
	  	
  }
 
  
  /**
   * Is factuur goedgekeurd
   * @param factuur
   * @return
   */
  public static boolean isGoedgekeurd(Object factuur) throws Exception{
	
		// Status "G" means approved; isWijzigbaar and isMuteerBaar both consult this check.
		if (factuur instanceof Factuur)
	  	{
			return GOEDGEKEURD.equals(((Factuur)factuur).getFktStatusFactuur());	
	  	}
	  	else if (factuur instanceof FactuurDataBean)
	  	{
			return GOEDGEKEURD.equals(((FactuurDataBean)factuur).getFktStatusFactuur());	
	  	}
	  	else
	  	{
		  throw new UserMessageException("msg-object-is-geen-factuur");
	  	}
  }

  /**
   * Is factuur afgekeurd
   * @param factuur
   * @return
   */
  public static boolean isAfgekeurd(Object factuur) throws Exception{
			
		// Status "A" means rejected; only isMuteerBaar and the status icon use it in this class.
		if (factuur instanceof Factuur)
	  	{
			return "A".equals(((Factuur)factuur).getFktStatusFactuur());	
	  	}
	  	else if (factuur instanceof FactuurDataBean)
	  	{
			return "A".equals(((FactuurDataBean)factuur).getFktStatusFactuur());	
	  	}
	  	else
	  	{
		  throw new UserMessageException("msg-object-is-geen-factuur");
	  	}
  }

	/**
	 * Is factuur doorgestuurd
	 * @param factuur
	 * @return
	 */
	public static boolean isDoorgestuurd(Object factuur) throws Exception{
				
		if (factuur instanceof Factuur)
		{
			// fktStatusAccorderen holds text, so the int constant is converted first; "2" matches,
			// "02" does not.
			return String.valueOf(ACC_DOORGESTUURD).equals(((Factuur)factuur).getFktStatusAccorderen());	
		}
		else if (factuur instanceof FactuurDataBean)
		{
			return String.valueOf(ACC_DOORGESTUURD).equals(((FactuurDataBean)factuur).getFktStatusAccorderen());	
		}
		else
		{
			throw new UserMessageException("msg-object-is-geen-factuur");
		}
	}

  /**
   * Haal laatste gebruikte conceptnummer op (gebaseerd op gebruiksgroep of administratie)
   * @return
   */
  public static int getLaatstUitgegevenConceptFactuurnummer() throws Exception{
	 
	  	Gebruiksgroep gebruiksgroep = getAangelogdeGebruiksgroep();
	
		int factuurnummer = 0;

		// The user group's setting chooses the source: "J" uses the user group's own counter and
		// range, "A" or empty defers to the administration, and any other value returns 0 so the
		// search for a free number starts at 1.
		String automatischNummeren = GebruiksgroepHelper.getAutomatischNummerenConceptFacturenVolgensGebruiksgroep();
    	if ("J".equals(automatischNummeren) )
        {
    		 int vanaf = getAangelogdeGebruiksgroep().getGbrGrpConceptVan();
    		 int tm = getAangelogdeGebruiksgroep().getGbrGrpConceptTM();
    		 
    		 // Example with range 1000 to 2000: last issued 1999 returns 1999 and the next concept
    		 // number becomes 2000, while last issued 2000 or 950 raises the message below. When
    		 // the upper bound does not exceed the lower one, the stored last value is used
    		 // without any range check.
    		 if (tm > vanaf)
    		 {
    			int laatstUitgegeven = getAangelogdeGebruiksgroep().getGbrGrpLaatstUitgConc();
    			
    			// A last-issued value below vanaf, or at or above tm, means the range is used up or
    			// invalid, and no new concepts can be handed out.
    			if (vanaf <= laatstUitgegeven && laatstUitgegeven < tm)
    		    {	
    				factuurnummer = laatstUitgegeven;
    			}
    			else
    			{	
    				throw new UserMessageException("msg-er-kunnen-geen-factuurconcepten-meer-worden-toegevoegd");
    			}
    				 
    		 }
    		 else
   		 	 {
    			factuurnummer = gebruiksgroep.getGbrGrpLaatstUitgConc();
    		 }
    	}
    	else if ( "A".equals(automatischNummeren) || "".equals(automatischNummeren))
    	{
    		// uit de administratie
    		if (AdministratieHelper.getAutomatischNummerenConceptFacturen())
    		{
    			// In administration mode the start concept number serves as the last issued value;
    			// with automatic numbering switched off in the administration, 0 is returned.
    			factuurnummer = getAangelogdeAdministratie().getAdmStartconceptnummer();
    		}
    	}
	  
	  return factuurnummer;
  }
  
  
  private static Gebruiksgroep getAangelogdeGebruiksgroep() throws Exception
  {
	  	// Looked up by the session's user-group code on each call, so each helper call reads the
	  	// stored counters and settings anew.
	  	Gebruiksgroep gebruiksGroep = (Gebruiksgroep) GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode());
	  	return gebruiksGroep;
  }

  private static Administratie getAangelogdeAdministratie() throws Exception
  {
  		// Looked up the same way by the session's administration code.
  		Administratie administratie =   (Administratie)AdministratieManagerFactory.getInstance().findByPrimaryKey(BillingConnectionHelper.getOrCreateFAKSessionBean().getAdministratieCode());

  		return administratie;
  }

  
  /**
   * Geef nieuw conceptfactuurnummer
   * @return
   */
	public static String getNieuwConceptFactuurnummer() throws Exception{
			
		// Scans upward from the last issued number for the first unused nine-digit key. Example:
		// last issued 41 with invoices 000000042 and 000000043 present: both are found, 44 raises
		// FinderException and "000000044" is returned. Recording the number is left to
		// setLaatstGebruiktConceptnummer.
		int factuurNummer = getLaatstUitgegevenConceptFactuurnummer();
		boolean factuurNummerInGebruik = true;   
		String nieuwNummer = null;
		
		// Eerste vrije nummer na het laatst uitgegeven nummer zoeken
		
		while (factuurNummerInGebruik) {
			try {
				nieuwNummer = Formathelper.getFormattedNumber("000000000", factuurNummer + 1);
				// A found key means the number is taken, so the counter moves on; the break on
				// FinderException leaves nieuwNummer holding the free number. A finder returning
				// null would also end the loop with that number.
				factuurNummerInGebruik = (FactuurManagerFactory.getInstance().findByPrimaryKey(nieuwNummer) != null);
				factuurNummer++;
			} 
			catch (FinderException e) {
				break;
			}
		}
		
		return nieuwNummer;
	}
	
	

	
	/**
	 * Geef aan of de factuur een of meerdere bijlages bevat
	 * @param factuur
	 * @return
	 * @throws Exception
	 */
	public static boolean bevatBijlagen(Factuur factuur) throws Exception{
		// Only the exact value "J" means attachments; empty or other values mean none, and the
		// bean overload below applies the same rule.
		return "J".equals(factuur.getFktIndicatieBijlage());
	}

	public static boolean bevatBijlagen(FactuurDataBean factuur) throws Exception{
		return "J".equals(factuur.getFktIndicatieBijlage());
	}

	/**
     * Leg het laatst gebruikte conceptnummer vast bij gebruiksgroep of administratie
     * @param nummer
     * @throws Exception
     */
    public static void setLaatstGebruiktConceptnummer(String nummer) throws Exception{
    	
    	// The number must be numeric text, for example "000000044" parses to 44; anything else
    	// throws NumberFormatException before a value is stored.
    	int nr =  Integer.parseInt(nummer);
    	String automatischNummerenVolgensGebruiksgroep = GebruiksgroepHelper.getAutomatischNummerenConceptFacturenVolgensGebruiksgroep();
    	
    	// Mirrors the mode choice in getLaatstUitgegevenConceptFactuurnummer, so the value written
    	// here is the one read there next time; "nee" and unlisted modes store nothing.
    	if ("J".equals(automatischNummerenVolgensGebruiksgroep) )
        {
    		getAangelogdeGebruiksgroep().setGbrGrpLaatstUitgConc(nr);
    	}
    	else if ("nee".equals(automatischNummerenVolgensGebruiksgroep))
    	{
    		return;
    	}
    	else if ( "A".equals(automatischNummerenVolgensGebruiksgroep) || "".equals(automatischNummerenVolgensGebruiksgroep))
    	{
    		// uit de administratie
    		if (AdministratieHelper.getAutomatischNummerenConceptFacturen())
    		{
    			// Written as the administration's start concept number, which the reader treats as
    			// the last issued value.
    			getAangelogdeAdministratie().setAdmStartconceptnummer(nr);
    		}
    	}
    }
    
	
    /**
	 * N.A.W. Extend gegevens ophalen van de factuur
	 * 
	 * @param factuur
	 * @return
     * @throws Exception 
	 */
	public static Collection getNAWExtendgegevens(Factuur factuur) throws Exception{
				
		NAWExtendManager instance = NAWExtendManagerFactory.getInstance();
		QueryFactory queryFactory = new QueryFactory();
		// Selects the extended name and address rows of the session's user group and this concept
		// number; the filter text is composed from both values.
		Collection nawExtendGegevens = instance.getCollection(queryFactory.create("gebruiksgroepcode='" + BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode() + "'" +
												" AND " + "fktConceptNummer" + "='" + factuur.getFktConceptNummer() + "'"));

		return nawExtendGegevens;
	}
	
    
 	/**
	 * NAW gegevens ophalen van de factuur
	 * 
	 * @param factuur
	 * @return
 	 * @throws Exception 
	 */
	public static Collection getNAWgegevens(Factuur factuur) throws Exception{
			
		NAWManager instance = NAWManagerFactory.getInstance();
		QueryFactory queryFactory = new QueryFactory();
		// Filters on concept number alone, without the user-group condition used for the extended
		// rows.
		Collection nawGegevens = instance.getCollection(queryFactory.create("fktConceptNummer='" + factuur.getFktConceptNummer() + "'"));
		
		return nawGegevens;
	}
	
    
    /**
     * Sluittekst als String
     * @param sluittekstCollection
     * @return
     * @throws Exception
     */
	public static String getSluittekstregelsAsString(final Collection sluittekstCollection) throws Exception
    {
  	  	// Lines are joined with '\n' so getSluittekstAsCollection can split them again; a
  	  	// separator is added only once the buffer holds text, so an empty first entry means the
  	  	// second one gets no preceding newline. A null collection gives an empty string.
  	  	StringBuffer sb = new StringBuffer();
  		
  	  	if (sluittekstCollection != null)
  	  	{
	  		Iterator iterator = sluittekstCollection.iterator();
	  		
	  		while (iterator.hasNext())
	  		{
	  			Object object = iterator.next();
	  			// one line of text per stored line (getSluittekstAsCollection splits on them again)
	  			if (sb.length() > 0) sb.append('\n');
	  			
	  			// Can be Actual Object or Bean (within FactuurHelper)
	  			if 	(object instanceof SluittekstregelDataBean)
	  			{
	  				// Entries of any other type are skipped without adding text.
	  				SluittekstregelDataBean sluittekstRegelDataBean = (SluittekstregelDataBean)object;
	  				String tekst = sluittekstRegelDataBean.getSluittekstRegeltekst();
	  				sb.append(tekst);
	  			}
	  			else if (object instanceof Sluittekstregel)
	  			{
	  				Sluittekstregel sluittekstRegel = (Sluittekstregel)object;
	  				String tekst = sluittekstRegel.getSluittekstRegeltekst();
	  				sb.append(tekst);
	  			}
	  		}
  	  	}
  		return sb.toString();
    }
  
    
    
    /**
     * Invoer Textbox wordt als Collection met beans teruggegeven
     * @param text
     * @return Collection SluittekstregelDataBeans
     * @throws Exception
     */
    public static Collection getSluittekstAsCollection(String text) throws Exception
    {
  		ArrayList sluittekstCollection = new ArrayList();
  		StringTokenizer stringTokenizer = new StringTokenizer(text, "\n");

  		String textRecord;
  		int regelNummer = 0;
  		
  		while (stringTokenizer.hasMoreTokens())
  		{
  			regelNummer++;
  			textRecord = stringTokenizer.nextToken().trim();
  			
  			if (textRecord.length() == 0)	
  			{
  				textRecord = " ";
  			}
  			
  			// Te lange regels opsplitsen
  			if (textRecord.length() > recordLengte)
  			{
  				int beginIndex = 0;
  				int endIndex = recordLengte;
  				do
  				{
  					sluittekstCollection.add(createSluittekstregelDataBean(regelNummer, textRecord.substring(beginIndex, endIndex)));
  					
  					beginIndex = endIndex;
  					endIndex += recordLengte;
  					regelNummer ++ ;
  				}
  				while (endIndex < textRecord.length()); 

  				// The remainder after the loop holds between 1 and 72 characters.
  				sluittekstCollection.add(createSluittekstregelDataBean(regelNummer, textRecord.substring(beginIndex)));
  			}
  			else
  			{
  				sluittekstCollection.add(createSluittekstregelDataBean(regelNummer, textRecord));
  			}
  		}
  		
  		return sluittekstCollection;
    }

    
    /**
     * Aanmaken van SluittekstregelDataBean
     * @param regelNummer
     * @param text
     * @return
     * @throws Exception
     */
    private static SluittekstregelDataBean createSluittekstregelDataBean(int regelNummer, String text) throws Exception
    {
  	  	SluittekstregelDataBean bean = new SluittekstregelDataBean();
  	  	bean.setSluittekstRegelnummer(regelNummer);
  	  	bean.setSluittekstRegeltekst(text);	
  	  	return bean;
    }

    
    /**
     * Sluittekstregels voor de PDF, inclusief de automatische sluittekstregels
     * 
     * @param factuur
     */
    public static String getSluittekstregelsVoorPDF(Factuur factuur) throws Exception{
     	
    	// Stored closing-text lines are extended with the automatic lines for this invoice, then
    	// joined into one newline-separated string for the PDF.
    	ArrayList sluittekstArrayList = (ArrayList)SluittekstregelHelper.getSluittekstregelsCollection(factuur);
    	
    	sluittekstArrayList = SluittekstregelHelper.addAutomatischeSluittekstregels(factuur, sluittekstArrayList);
    	String str = FactuurHelper.getSluittekstregelsAsString(sluittekstArrayList);
    	return str;
    }
	
    
    
	/**
     * Mapping voor Historiefactuurkop, kopieren historiefactuur naar Factuur vanuit Factuur
     */
	public static synchronized String getHistorieFactuurkopKeyMapping(String key)
	{
		// Built once on first call; the method is synchronized so concurrent first calls cannot
		// read a half-filled map.
		if (historieFactuurkopMap == null)
		{
			historieFactuurkopMap = new HashMap();
			for (int i = 0; i < historieFactuurKopMapping.length; i++)
			{
				// Reversed: invoice name (column 1) is the key and history name (column 0) the
				// value, so "fktBedrag" gives "hstFBedrag". A target listed more than once keeps
				// the pair put last.
				historieFactuurkopMap.put(historieFactuurKopMapping[i][1], historieFactuurKopMapping[i][0]);
		
			}	
		}
		String value = (String)historieFactuurkopMap.get(key);
		// Unknown names fall back to the name given, so getValueFromFactuurObject still tries the
		// invoice name on the history object.
		return value != null ? value : key;
	}
	
	
	/**
     * Mapping voor Historiefactuurregel, kopieren historiefactuur naar Factuur vanuit Factuur
     */
	public static synchronized String getHistorieFactuurregelKeyMapping(String key)
	{
		if (historieFactuurregelMap == null)
		{
			historieFactuurregelMap = new HashMap();
			for (int i = 0; i < historieFactuurregelMapping.length; i++)
			{
				// For lines, for example "fktRBedrag" gives "hstRBedrag" and "cMSPRSHoofdproject"
				// gives "hstRHoofdproject"; unmapped names fall back the same way.
				historieFactuurregelMap.put(historieFactuurregelMapping[i][1], historieFactuurregelMapping[i][0]);
		
			}	
		}
		String value = (String)historieFactuurregelMap.get(key);
		return value != null ? value : key;
	}
	
	
	/**
     * Mapping voor Historiefactuur BTW, kopieren historiefactuur naar Factuur vanuit Factuur
     */
	public static synchronized String getHistorieBTWKeyMapping(String key)
	{
		if (historieBTWMap == null)
		{
			historieBTWMap = new HashMap();
			for (int i = 0; i < historieBTWMapping.length; i++)
			{
				// For VAT rows, for example "bTWPercentage" gives "hstBBTWPercentage".
				historieBTWMap.put(historieBTWMapping[i][1], historieBTWMapping[i][0]);
		
			}	
		}
		String value = (String)historieBTWMap.get(key);
		return value != null ? value : key;
	}
	
	
	/**
	 * Haal de webfolder op waarin de WAR is geinstalleerd o.b.v. de path van FactuurHelper
	 * @return
	 */
	public static String getWebFolder() 
	{
		// Resolves where this class file lies, such as
		// .../app/WEB-INF/classes/nl/.../FactuurHelper.class, climbs to the WEB-INF folder and
		// returns its parent, .../app. The simple class name is needed because getResource
		// resolves a relative name inside the class's package.
		String className = FactuurHelper.class.getName() ;
		if (className.lastIndexOf(".") >= 0)
		{
			className = className.substring(className.lastIndexOf(".") + 1);
		}

		URL url = (FactuurHelper.class.getResource(className + ".class"));
		// URL paths encode characters such as spaces as %20, so the path is decoded before use as
		// a file name.
		File file = new File(URLDecoder.decode(url.getPath()));
		
		// Requires the class to sit below a folder named WEB-INF; without one getParentFile
		// eventually returns null and the next getName call throws a NullPointerException.
		while (!file.getName().equals("WEB-INF"))
		{
			file = file.getParentFile();
		}

		file = file.getParentFile();
		
		return file.getPath();
	}

	
	/**
	 * Renders the invoice PDF, then optionally adds writing paper and after that the copy image,
	 * so the copy image goes onto a PDF that already carries the writing paper.
	 */
	public static byte[] constructPDF(Factuur factuur, boolean includeWritingPaper, boolean printAsCopy) throws Exception
	{
		byte[] pdf = BillingPDFHelper.createPDFByteArrayFromInvoice(factuur);
		
		if (includeWritingPaper)
		{
			pdf = BillingPDFHelper.addWritingpaperToPDF(pdf);
		}
		if (printAsCopy)
		{
			pdf = BillingPDFHelper.addCopyImageToPDF(pdf);
		}
		
		return pdf;
	}
	
	/**
	 * Collects the names of the plain field attributes of the invoice table, leaving out those in
	 * the invoice exclude set; attribute metas that are not FieldMeta are skipped.
	 */
	public static HashSet getFactuurFieldKeySet() throws Exception
	{
		HashSet keys = new HashSet();
		
		AttributeMeta[] meta = FactuurManagerFactory.getInstance().getAttributes();
		
		for (int i = 0; i < meta.length; i++)
		{
			if(meta[i] instanceof FieldMeta)
			{
				if (!KeySetExcludeSpecificHelper.getFactuurExcludeKeySet().contains(meta[i].getName()))
				{
					keys.add(meta[i].getName());
				}
			}
		}

		// Without an approval-module licence the route code field is removed from the returned
		// set.
		if (!ApiHelper.isLicensedForACCModule())
		{
			keys.remove("fktAccRouteCode");
		}
		
		return keys;
	}
	
	/**
	 * Builds the processing dialog for the invoices in facturen: a preselected table, inputs for
	 * date, period, booking year, optional user ID and writing paper, an OK action and a close
	 * action. OK validates the input, refreshes each selected invoice, skips those already in
	 * processing, marks the rest through FactuurConnector.verwerken, closes the window and starts
	 * InvoiceProcessController; close resets the processing status of every invoice passed in.
	 * selectedFacturenReedsInVerwerking is read here only for its size.
	 */
	public static UIObject getStartVerwerkingWindow(Adapter adapter, final BillingODBTable table, Collection facturen, ArrayList selectedFacturenReedsInVerwerking) throws Exception
	{
		final BillingWindow window = new BillingWindow()
		{
			private static final long serialVersionUID = -290827671275998874L;

			// Reloads the caller's table whenever the window closes, by OK or cancel, so
			// processing marks and removals show; a reload failure is printed and the window still
			// closes.
			public boolean closeWindow(DataObject dataObject) {
				boolean close = super.closeWindow(dataObject);
				try {
					table.reload();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				return close;
			}
		}; 
		
		window.setLabel("verwerken-geselecteerde-facturen");
		
		// These names serve as Factuur property names for the table columns and as the searchable
		// columns of the panel created below.
		final String[] columnNames = new String[] {"fktConceptNummer", "fktDebiteurnummer", "fktReferentieOmschr", "fktTotaalFaktuurBedrag" };
	
		// Alleen de geselecteerde facturen tonen
		final BillingCollectionTable selectedTable = new BillingCollectionTable(Factuur.class, facturen, 100000);

		selectedTable.setHeight(240);
		selectedTable.setColumnNames(columnNames);
		selectedTable.setColumnSizes(new short[] {100, 100, 330, 120});
		// Only the amount column gets a display transformer; the other three show raw values.
		selectedTable.setDisplayTransformers(new Transformer[] { null, null, null, new AmountTransFormer() });

		// The debtor column is typed decimal when the session right-aligns the "D" dimension and
		// text otherwise.
		final boolean rightAlignDebtor = BillingConnectionHelper.getFAKSessionBean().getRechtsUitlijnenDimensie("D");
		
		selectedTable.setColumnTypes(new String[] { "decimal", rightAlignDebtor ? "decimal" : "text", "text", "decimal" });
		
		selectedTable.setMultipleSelectable();
		
		// All listed invoices start selected, so pressing OK at once processes the whole list;
		// deselecting rows excludes them.
		selectedTable.selectAll();
		selectedTable.reload();
		
		CommonTable.SearchPanel searchPanel = selectedTable.createSearchWithFilterPanel(columnNames, true);
		
		window.add(searchPanel);
		window.add(selectedTable);

		Panel panel = new Panel();
		
		// Date defaults to today and is mandatory and date-validated; booking year defaults to the
		// session's user-group booking year.
		final Field datumField = new BillingDateSelectionField(null).setValue(Formathelper.getToday());
		datumField.setMandatory(true);
		datumField.addValidator(new DateValidator());
		final Field boekjaarField = new GebruiksgroepBoekjaarReferenceField((FieldMeta)FactuurManagerFactory.getInstance().getAttribute("fktBoekjaar")).setValue(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepBoekjaar());
		boekjaarField.setLabel(null);
		boekjaarField.setMandatory(true);
		// Period uses the field metadata of fktPeriode so its length and type follow the invoice
		// table.
		final Field periodeField = new Field((FieldMeta)FactuurManagerFactory.getInstance().getAttribute("fktPeriode"));
		periodeField.addOnChangeListener(new EventListener()
		{
				private static final long serialVersionUID = -7682067359883734511L;
	
		        public void event(UIObject requestingObject, String event) throws Exception
		        {
		        	 Field periodeField = (Field)requestingObject;
					    
		        	 // Pads a one-character period with a leading zero, so "3" becomes "03";
		        	 // longer values are left as typed.
		        	 if (periodeField.getValue().length() ==  1)
		        	 {
		        		 periodeField.setValueAsString("0" + periodeField.getValue());
		        	 }
		        }
		});
		periodeField.setLabel(null);
		periodeField.setMandatory(true);
		// May be null, in which case the user-ID label and field are not placed and an empty user
		// ID is passed to processing.
		final Field gebrIDField = ScreenHelper.getGebrIdField();
		if (gebrIDField != null)
		{
			gebrIDField.setLabel(null);
		}
		
		// The checkbox starts from the application setting, but is forced off and read-only below
		// when no writing paper is configured for the user group.
		final boolean addWritingPaperAtProcessing = ApplicationConfiguration.getInstance().getIncludeWritingPaperAtProcessing();
		final CheckBox addWritingPaperAtProcessingCheckBox = new CheckBox(addWritingPaperAtProcessing);
		final ProgressBar progressBar = new ProgressBar(false, false);
		final Label progressBarInfoLabel = new Label();
		
		Label datumLabel = new Label("fktDatum");
		Label boekjaarLabel = new Label("fktBoekjaar");
		Label periodeLabel = new Label("fktPeriode");
		Label gebrIDLabel = new Label("gebruikersID");
		
		Label addWritingPaperAtProcessingLabel = new Label("include-writingpaper-at-processing");
		Label addWritingPaperAtMailSendingLabel = new Label("include-writingpaper-at-mailsending");
		Label mailTemplateLabel = new Label("mailtemplate");
		Label collectInvoicesLabel = new Label("collect-invoices");
		
		// The first index is the row and the second the column: row 0 holds date and period, row 1
		// booking year and the optional user ID, each as label and field.
		ESPGridLayout grid1 = new ESPGridLayout();
		grid1.setColumnWidths(new short[] { 150, 200, 150, 200 });
		grid1.add(datumLabel, 0, 0, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		grid1.add(datumField, 0, 1, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		grid1.add(periodeLabel, 0, 2, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		grid1.add(periodeField, 0, 3, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		grid1.add(boekjaarLabel, 1, 0, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		grid1.add(boekjaarField, 1, 1, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		
		if (gebrIDField != null) {
			grid1.add(gebrIDLabel, 1, 2, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
			grid1.add(gebrIDField, 1, 3, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		}
		
		ESPGridLayout grid2 = new ESPGridLayout();
		grid2.setColumnWidths(new short[] { 25, 475, 150 });

		// isBriefpapierIngesteld tests the session's user group for a writing-paper index above 0.
		if (isBriefpapierIngesteld())
		{
			grid2.add(addWritingPaperAtProcessingCheckBox, 1, 0, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
			grid2.add(addWritingPaperAtProcessingLabel, 1, 1, 1, 1, ESPGridLayoutConstraints.GRID_ANCHOR_CENTER);
		}
		else
		{
			addWritingPaperAtProcessingCheckBox.setValue(false);
			addWritingPaperAtProcessingCheckBox.setReadonly(true);
		}

		panel.addUIObject(grid1);
		panel.addUIObject(grid2);
		
		FloatBar bar = new FloatBar();
		
		Action submitAction = new Action("OK", InvoiceProcessAdapter.class, "main")
		{
			public boolean execute(DataObject dataObject) throws Exception
			{
				// Read inside execute so rows deselected before OK is pressed are not processed.
				ArrayList geselecteerdeFacturen = selectedTable.getSelectedObjects();
				// De te verwerken facturen
				ArrayList facturenTeVerwerken = new ArrayList();
				
				// Voordat we beginnen eerst controleren of alle ingevulde velden wel kloppen
				FactuurHelper.validateInputForVerwerking(boekjaarField, periodeField, gebrIDField, addWritingPaperAtProcessingCheckBox);
				
				// Input validation has run by this point; a failure there throws a user message
				// before any invoice is touched.
				Iterator iterator = geselecteerdeFacturen.iterator();
				while (iterator.hasNext())
				{					
					// Each invoice is reloaded before the in-processing check so the database
					// state counts, not what was loaded when the window opened; one already marked
					// "J" is skipped and stays in the table.
					Factuur factuur = (Factuur)iterator.next();
					
					// Gegevens van de factuur opnieuw ophalen
					factuur.refreshData();
					
					// Als de factuur al in verwerking is niet verwerken.
					if (FactuurHelper.isInVerwerking(factuur)){
						continue;
					}
					
					// Marking happens one invoice at a time before processing starts; marked
					// invoices leave the caller's table and are collected for the controller.
					FactuurConnector.getInstance().verwerken(factuur);
					// van de lijst afhalen
					table.removeObject(factuur);

					// Lijst met te verwerken facturen vullen
					facturenTeVerwerken.add(factuur);
				}
				
				// Closing first also reloads the caller's table through the overridden
				// closeWindow; processing then receives date, booking year and period as entered,
				// the user ID upper-cased or empty, and the checkbox state.
				window.closeWindow(dataObject);
				
				// Start nu het verwerken van de facturen
				InvoiceProcessController.startProcessingInvoices(facturenTeVerwerken, datumField.getValue(), boekjaarField.getValue(), periodeField.getValue(), gebrIDField != null ? gebrIDField.getValue().toUpperCase() : "", addWritingPaperAtProcessingCheckBox.isChecked());
				
				return false;
			}
		}.setIcon("cog_go.png").setDefault(true);
		
		submitAction.setValidationEnabled(true);
		bar.addAction(submitAction);
		bar.addAction(new BillingCloseWindowAction(window)
		{
			public boolean execute(DataObject dataObject) {
				// Cancel resets the processing status of all invoices given to the window, not
				// only the selected rows, then closes it through the parent action.
				FactuurHelper.cancelProcess(table, facturen);	
				return super.execute(dataObject);
			}
		});
		
		window.add(panel);
		window.add(bar);
		
		// Bericht Geselecteerde facturen bevat al aantal facturen in verwerking
		if (selectedFacturenReedsInVerwerking.size() > 0){
			// Adds an error message carrying the number of chosen invoices that were already in
			// processing.
			window.add(new Message("tpl-aantal-facturen-reeds-in-verwerking", "error", selectedFacturenReedsInVerwerking.size(), true));
		}
				
		return window;
	}

	/**
	 * Runs checks in a fixed order and stops at the first failure: booking year and period, user
	 * ID, write access to the archive folder, existence of the invoice template, write access to
	 * the reports folder, and last the writing-paper file when requested and configured.
	 */
	private static void validateInputForVerwerking(InputComponent boekjaarField, InputComponent periodeField, InputComponent gebrIDField, CheckBox addWritingPaperAtProcessingCheckBox) throws Exception
	{
    	// VALIDATIE ON BOOKYEAR AND PERIOD
    	validateBookyearAndPeriod(boekjaarField, periodeField);
    	// VALIDATE GEBRIDName format if filled in
    	validateGebrIDName(gebrIDField);
		// Validate permissions on archivepath	
		validateArchivePath();
    	// VALIDATE FACTUURTEMPLATE
    	validateFactuurTemplate();
		// VALIDATE ON REPORT PATH
		validateReportPath();
		// if briefpapier exists then check file is okay (and create if required)
		if (addWritingPaperAtProcessingCheckBox.isChecked() && isBriefpapierIngesteld())
		{
			// Runs only when the checkbox is ticked and writing paper is configured; the user
			// group is looked up by the session code for the file check.
			BriefpapierHelper.checkAndPromptIfNotExists((Gebruiksgroep)GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode()));
		}
	}
	
	/**
	 * SMTP server, SMTP port and sender address must each be non-blank; the first missing one
	 * raises its own message and later ones are not checked.
	 */
	public static void validateMailSettings() throws Exception
	{
		String smtpServer = ApplicationConfiguration.getInstance().getSMTPServer();
		
		if (smtpServer == null || smtpServer.trim().length() == 0)
		{
			throw new UserMessageException("msg-no-smtp-server-provided");
		}

		String smtpPort = ApplicationConfiguration.getInstance().getSMTPPort();
		
		if (smtpPort == null || smtpPort.trim().length() == 0)
		{
			throw new UserMessageException("msg-no-smtp-port-provided");
		}
		
		String mailAddress = ApplicationConfiguration.getInstance().getMailSenderEmailAddress();
		
		if (mailAddress == null || mailAddress.trim().length() == 0)
		{
			throw new UserMessageException("msg-no-email-sendaddress-provided");
		}
	}
	
	
	/**
	 * Valideer de archivepath op systeem uit sessie-bean. Controleer permissies.
	 * @throws Exception 
	 */
	private static void validateArchivePath() throws Exception
	{
		FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
		// The archive folder depends on administration, user group and user-group booking year
		// from the session.
		final String folderName = BillingPathHelper.getArchivePath(sessionBean.getAdministratieCode(), sessionBean.getGebruiksgroepCode(), sessionBean.getGebruiksgroepBoekjaar());
		final String systemName = BillingConnectionHelper.getFAKSessionBean().getSystem();
		
		Log.debug("Validating archivepath");
		Log.debug("Checking permissions on folder \"" + folderName + "\" on system " + systemName +  "...");
		// Write access is proven by writing a file named "test" into the folder over the AS/400
		// connection and deleting it again.
		final IFSFile file = new IFSFile(BillingConnectionHelper.getAS400Connection(), folderName + "/" + "test");
		
		IFSFileOutputStream os;
		try {
			os = new IFSFileOutputStream(file);
			// Writes 256 bytes holding the values 0 to 255, one write call per byte.
			byte[] data = new byte[256];
			
			for (int i = 0; i < data.length; i++)
			{
				data[i] = (byte)i;
				os.write(data[i]);
			}
			
			os.close();
			file.delete();
		} 
		catch (Exception e) {
			// Any failure, from opening the stream to deleting the file, becomes a translated
			// no-permissions message naming the folder; the caught exception itself is not logged.
			Log.debug("No permissions on folder \"" + folderName + "\" on system " + systemName +  "...");
			String msg = ESPTranslationContext.getTranslationHelper().translate("msg-no-permissions-on-folder", folderName);
			throw new UserMessageException(msg);
		}
		
	}
	
	/**
	 * Valideer de reportpath op systeem uit sessie-bean. Controleer permissies.
	 * @throws Exception 
	 */
	private static void validateReportPath() throws Exception
	{
		// The reports folder is resolved per user code; a null or blank path skips the check
		// entirely.
		final String folderName = BillingPathHelper.getReportsPath(BillingConnectionHelper.getFAKSessionBean().getGebruikersCode());
		
		if (folderName != null && folderName.trim().length() > 0)
		{
			final String systemName = BillingConnectionHelper.getFAKSessionBean().getSystem();
			
			Log.debug("Validating reportpath");
			Log.debug("Checking permissions on folder \"" + folderName + "\" on system " + systemName +  "...");
			final IFSFile file = new IFSFile(BillingConnectionHelper.getAS400Connection(), folderName + "/" + "test");
			
			try {
				IFSFileOutputStream os = new IFSFileOutputStream(file);
				byte[] data = new byte[256];
				
				for (int i = 0; i < data.length; i++)
				{
					data[i] = (byte) i;
					os.write(data[i]);
				}
				
				os.close();
				file.delete();
			}
			catch (Exception e) {
				Log.debug("No permissions on folder \"" + folderName + "\" on system " + systemName + "...");
				String msg = ESPTranslationContext.getTranslationHelper().translate("msg-no-permissions-on-folder", folderName);
				throw new UserMessageException(msg);
			}
		}
	}

	public static void validateMailTemplate() throws Exception, UserMessageException {
    	// The template index stored on the user group must match an existing mail template; a
    	// missing user group raises the finder's exception directly, outside the try.
    	int mailTemplateIndex = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode()).getGbrGrpIndexMailtemp();
    	
    	try
    	{
    		MailTemplateManagerFactory.getInstance().findByPrimaryKey(mailTemplateIndex);
    	}
    	catch (FinderException e)
    	{
    		throw new UserMessageException("msg-mailtemplate-ingesteld-bij-gebruiksgroep-niet-gevonden");
    	}
	}
	
	private static void validateFactuurTemplate() throws Exception, UserMessageException {
    	// Same pattern as validateMailTemplate, using the invoice template index of the user
    	// group.
    	int factuurTemplateIndex = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode()).getGbrGrpIndexFactTemp();
    	
    	try
    	{
    		FactuurTemplateManagerFactory.getInstance().findByPrimaryKey(factuurTemplateIndex);
    	}
    	catch (FinderException e)
    	{
    		throw new UserMessageException("msg-factuurtemplate-ingesteld-bij-gebruiksgroep-niet-gevonden");
    	}
	}


	/**
	 * A null field or a blank value skips the check; otherwise the trimmed ID is passed to
	 * ApiHelper.controleerGebrID, which raises its own errors.
	 */
	private static void validateGebrIDName(InputComponent gebrIDField) throws PcmlException,
			Exception, UserMessageException {
		if ( gebrIDField != null && gebrIDField.getValue() != null && gebrIDField.getValue().trim().length() > 0)
		{
    		// valideren
    		String gebrId = gebrIDField.getValue().trim();
    		ApiHelper.controleerGebrID(gebrId);
    	}
	}
	
	
    /**
     * Nothing is checked when the booking year is blank.
     */
    private static void validateBookyearAndPeriod(InputComponent boekjaarField, InputComponent periodeField)	throws Exception, UserMessageException {
		// VALIDATIE ON BOOKYEAR AND PERIOD
    	if (boekjaarField.getValue() != null && boekjaarField.getValue().trim().length() > 0) {
	    	String boekjaar = boekjaarField.getValue().trim();
	    	// An unknown booking year marks the field invalid and raises message FKS0027.
	    	if(!GebruiksgroepBoekjaarHelper.bestaatBoekjaar(boekjaar)) {
	    		boekjaarField.setInvalidTag();
	    		throw new UserMessageException("FKS0027"); 
	    	}

	    	// A booking year without a period marks the period field invalid.
	    	if (periodeField.getValue() == null || periodeField.getValue().trim().length() <= 0)
			{
				periodeField.setInvalidTag();
				throw new UserMessageException("msg-data-incomplete");		
			}
				    	
		    // A non-numeric period throws NumberFormatException rather than a user message; "00"
		    // parses to 0 and is rejected next.
		    int periode = Integer.parseInt(periodeField.getValue().trim());
		    // Only a nonzero period reaches the logical check of booking year and period in
		    // ApiHelper.
		    if (periode == 0) {
		    	throw new UserMessageException("msg-periode-mag-niet-nul-zijn");
		    }
		    
		    // logische controles
		    ApiHelper.controleerVerwerkingParameters(boekjaar, periode);
		    
		}
    
	}
	
	private static boolean isBriefpapierIngesteld() throws Exception
	{
	    // A writing-paper index above 0 on the session's user group means writing paper is
	    // configured; 0 or less means none.
	    return BillingConnectionHelper.getFAKSessionBean().getGebruiksgroep().getGbrGrpIndexBriefpap() > 0;
	}
	
	
	/**
	 * Opens an editor preloaded with the shared mailBody; OK writes the edited text back to that
	 * static field, where later windows of any user see it, while cancel closes without storing.
	 */
	private static Window getEditMailBodyWindow() throws Exception
	{
		// het window
		final BillingWindow window = new BillingWindow("edit-mailbody");
		
		Panel panel = new Panel();
		final HTMLEditor htmlEditor = new HTMLEditor("e-mail");
		htmlEditor.setValueAsString(mailBody);
		htmlEditor.setHeight(16);
		panel.addUIObject(htmlEditor);
		window.add(panel);
		
		FloatBar bar = new FloatBar();
		bar.addAction(new Action("OK")
		{
			public boolean execute(DataObject dataObject) throws Exception
			{
				mailBody = htmlEditor.getValue();		// haal e-mailbericht op en bewaar in klassevariabele
				window.closeWindow(dataObject);
				return true;
			}
		}.setIcon("disk.png"));
		bar.addAction(new Action("cancel")
		{
			public boolean execute(DataObject dataObject) throws Exception
			{
				window.closeWindow(dataObject);
				return true;
			}
		}.setIcon("cancel.png"));
		
		window.add(bar);
		return window;
	}
	
	/**
	 * Resets the processing status of each invoice in facturen and reloads the table after each
	 * reset. A failure stops the loop, leaving the remaining invoices as they were, and is logged
	 * at debug level only; processingActive is cleared in every case.
	 */
	private static void cancelProcess(BillingODBTable table, Collection facturen)
	{
		try
		{
			Iterator iterator = facturen.iterator();
			while (iterator.hasNext())
			{
				Factuur factuur = (Factuur)iterator.next();
				FactuurConnector.getInstance().resetVerwerkStatus(factuur);
				table.reload();
			}
		}
		catch (Exception e)
		{
			Log.debug(e.getMessage());
		}
		finally
		{
			processingActive = false;
		}
	}
	
    
    /**
     * Geef nieuw maximum factuurregel nummer af.
     * @param factuur
     * @param fktRNummer
     * @throws Exception
     */
    public static void setLaatstGebruiktFactuurregelnummer(Factuur factuur, String fktRNummer) throws Exception {

    	// The stored value becomes the highest line number read by
    	// getLaatstGebruiktFactuurregelNummer(Factuur).
    	FactuurConnector.getInstance().setLaatstFactuurregelnummer(factuur, fktRNummer);

    }    
    

	/**
	 * Hernummeren van factuurregeldatabeans
	 * @param einddeelFactuurregels
	 * @param vanafNummer
	 * @return
	 * @throws Exception
	 */
	public static ArrayList hernummerFactuurregelDataBeans(ArrayList einddeelFactuurregels, int vanafNummer) throws Exception {
		
		// Numbers beans consecutively from vanafNummer in list order, changing the beans
		// themselves; three beans from 7 get 00007, 00008 and 00009. The returned list holds the
		// same bean objects.
		ArrayList list = new ArrayList();
		Iterator iterator = einddeelFactuurregels.iterator();
		
		while(iterator.hasNext())
		{
			FactuurregelDataBean factuurregelDataBean = (FactuurregelDataBean)iterator.next();
			factuurregelDataBean.setFktRNummer(Formathelper.getFormattedNumber("00000", vanafNummer));
			list.add(factuurregelDataBean);
			vanafNummer++;
		}
	
		return list;
	}
	

	/**
	 * Hernummeren van tekstblokregeldatabeans
	 * @param tekstblokregels
	 * @param aantalregelsopschuiven
	 * @return
	 */
	public static HashMap hernummerTekstblokregelDataBeans(HashMap tekstblokregels, int aantalregelsopschuiven) {
		// Builds a new map whose keys are the old keys moved by aantalregelsopschuiven, so "00004"
		// with shift 3 becomes "00007"; the value lists are the same objects. Keys must be numeric
		// text, and two old keys landing on one new key keep only the one iterated last.
		HashMap newmap = new HashMap();

        for (Iterator it = tekstblokregels.keySet().iterator(); it.hasNext();)
        {
        	String key = (String)it.next();
        	int factuurregelnummer = Integer.parseInt(key);
        	ArrayList value = (ArrayList)tekstblokregels.get(key);
        	newmap.put(Formathelper.getFormattedNumber("00000", factuurregelnummer + aantalregelsopschuiven), value );
        }
		
		return newmap;
	}

	/**
	 * Geef terug <code>true</code> als de opgegeven factuur factuurregels bevat die geen tekstregel zijn.
	 * 
	 * @param factuur de te controleren factuur
	 * @return <code>true</code> als de opgegeven factuur factuurregels bevat die geen tekstregel zijn
	 * @throws Exception
	 */
	public static boolean bevatFactuurregelsDieGeenTekstregelsZijn(Factuur factuur) throws Exception
	{
		// Counts lines of this concept number that are not text-block lines; a single such line
		// makes the result true.
		Collection factuurregels = factuur.getFactuurregelCollection(QueryFactory.create("fktConceptNummer='" + factuur.getFktConceptNummer() + "'"));
		
		int size = 0;
		Iterator iterator = factuurregels.iterator();
		while (iterator.hasNext()) {
			Factuurregel factuurregel = (Factuurregel)iterator.next();
			if (!FactuurregelHelper.isTekstblokRegel(factuurregel)) {
				size ++;
			}
		}
		
		return (size > 0);
	}
	
	public static boolean isPeriodefactuur(Factuur factuur) throws Exception
	{
		// A non-blank periodegroepCode makes the invoice a period invoice.
		return (factuur.getPeriodegroepCode() != null && factuur.getPeriodegroepCode().trim().length() > 0);
	}
	
	/**
	 * The image factories below share one pattern: the first argument names the status field the
	 * icon belongs to, the second the icon file, and the tooltip key is translated in the current
	 * translation context.
	 */
	public static Image getGoedgekeurdeFactuurImage() 
	{
		Image img = new Image("fktStatusFactuur", "thumb_up.png");
		img.setTooltip(translate("msg-deze-factuur-is-goedgekeurd"));
		img.setCSSClass("img16pxrow");
		return img;
	}

	public static Image getFactuurBijlageImage() 
	{
		Image img = new Image("fktIndicatieBijlage", "attach.png");
		img.setTooltip(translate("msg-deze-factuur-bevat-bijlagen"));
		img.setCSSClass("img16pxrow");
		return img;
	}
	
	public static Image getFouteFactuurImage() 
	{
		Image img = new Image("fktStatusFactuur", "exclamation.png");
		String tooltip = "msg-deze-factuur-bevat-een-of-meerdere-fouten";
		img.setTooltip(translate(tooltip));
		img.setCSSClass("img16pxrow");
		return img;
	}
	
	public static Image getAfgekeurdeFactuurImage() 
	{
		Image img = new Image("fktStatusFactuur", "thumb_down.png");
		img.setTooltip(translate("msg-deze-factuur-is-afgekeurd"));
		img.setCSSClass("img16pxrow");
		return img;
	}

	public static Image getGeaccordeerdeFactuurImage() 
	{
		Image img = new Image("fktStatusAccorderen", "accept.png");
		img.setTooltip(translate("msg-deze-factuur-is-geaccordeerd"));
		img.setCSSClass("img16pxrow");
		return img;
	}
	
	public static Image getHuidigeLocatieFactuurImage() 
	{
		Image img = new Image("fktStatusAccorderen", "star.png");
		img.setTooltip(translate("msg-huidige-locatie"));
		img.setCSSClass("img16pxrow");
		return img;
	}

	public static Image getInRouteFactuurImage() 
	{
		Image img = new Image("fktStatusFactuur", "arrow_out.png");
		img.setTooltip(translate("icon-factuur-in-route"));
		img.setCSSClass("img16pxrow");
		return img;
	}

	public static Image getDoorgestuurdeFactuurImage() 
	{
		Image img = new Image("fktStatusFactuur", "arrow_right.png");
		img.setTooltip(translate("icon-factuur-doorgestuurd"));
		img.setCSSClass("img16pxrow");
		return img;
	}

	public static Image getTerugVanDoorgestuurdAccoordFactuurImage() 
	{
		Image img = new Image("fktStatusFactuur", "thumb_up_back.png");
		img.setTooltip(translate("icon-factuur-teruggestuurd-accoord"));
		img.setCSSClass("img16pxrow");
		return img;
	}

	public static Image getTerugVanDoorgestuurdNietAccoordFactuurImage() 
	{
		Image img = new Image("fktStatusFactuur", "thumb_down_back.png");
		img.setTooltip(translate("icon-factuur-teruggestuurd-niet-accoord"));
		img.setCSSClass("img16pxrow");
		return img;
	}
	
	/**
	 * Uses the translation helper of the current request context.
	 */
	private static String translate( String string) {
		TranslationHelper translationHelper = ESPTranslationContext.getTranslationHelper();
		return translationHelper.translate(string);
	}
	
	
	/**
	 * Geeft aan of de factuur verzamelbaar is.
	 * 
	 * Geblokkeerde facturen zijn niet verzamelbaar.
	 * 
	 * @param factuur
	 * @return
	 * @throws Exception
	 */
	public static boolean isVerzamelbaar(Factuur factuur) throws Exception {

		// Blocked invoices (fktGeselekteerdVRun "B") are the only ones excluded; approval or
		// rejection status plays no part here.
		return !isGeblokkeerd(factuur);
	}


	public static ToerekeningBean getKortingsregelVoorAfdruk(Factuur factuur) throws Exception {
		
		// A new ToerekeningBean is built from the invoice on each call.
		return new ToerekeningBean(factuur);
	}

	/**
	 * Haal factuuradres op.
	 * 
	 * @param factuur de factuur waarvan het factuuradres opgehaald moet worden
	 * @return het factuuradres van de opgegeven factuur of <code>null</code> als er geen factuuradres gevonden kan worden
	 * @throws Exception
	 */
	public static NAWExtend getFactuurAdres(Factuur factuur) throws Exception {
		// The billing address is the extended row of this concept number with type "F";
		// setFactuurAdres deletes an existing one before creating its own.
		NAWExtend factuuradres = NAWExtendManagerFactory.getInstance().getFirstObject(
				QueryFactory.create("fktConceptNummer='" + factuur.getFktConceptNummer() + "' AND " +
									 "nawSoortVG" + "='F'"));
		
		return factuuradres;
	}
	
	
	/**
	 * Zet factuuradres, een bestaand factuuradres wordt vervangen.
	 * 
	 * @param factuur
	 * @param dcGegevensBean
	 * @throws Exception
	 */
	public static void setFactuurAdres(Factuur factuur, DCGegevensBean dcGegevensBean) throws Exception {
		NAWExtendDataBean nawBean = new NAWExtendDataBean();

		// The new row is tagged with the session's user group, the concept number and type "F".
		nawBean.setGebruiksgroepcode(BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode());
		nawBean.setFktConceptNummer(factuur.getFktConceptNummer());
		nawBean.setNawSoortVG("F");
		nawBean.setFaktuurAdresNaam1(dcGegevensBean.getNaam1());
		nawBean.setFaktuurAdresNaam2(dcGegevensBean.getNaam2());
		nawBean.setFaktuurAdresNaam3(dcGegevensBean.getNaam3());
		nawBean.setFaktuurAdresStraat(dcGegevensBean.getStraat());
		// The house number is optional: blank leaves it unset, while non-numeric text throws
		// NumberFormatException before any row is deleted, so the existing address stays.
		if (dcGegevensBean.getHuisnummer().trim().length() > 0) {
			nawBean.setFaktuurAdresHuisnr(Integer.parseInt(dcGegevensBean.getHuisnummer()));
		}
		nawBean.setFaktuurAdresHuisnrToev(dcGegevensBean.getHuisnummerToevoeging());
		nawBean.setFaktuurAdresPostkode(dcGegevensBean.getPostcode());
		nawBean.setFaktuurAdresWoonplaats(dcGegevensBean.getWoonplaats());
		nawBean.setFaktuurAdresLand(dcGegevensBean.getLand());
		
		// The existing billing address is deleted only after the new bean is fully built, and the
		// new row is created afterwards.
		NAWExtend factuurAdres = getFactuurAdres(factuur);
		if (factuurAdres != null) {
			NAWExtendConnector.getInstance().delete(factuurAdres);
		}
		NAWExtendConnector.getInstance().create(nawBean);
	}


	/**
	 * Controleer Ingis betaling.
	 * 
	 * @param factuur
	 * @return
	 */
	public static ArrayList getIngisFouten(Factuur factuur) throws Exception {
		// Returns user messages instead of throwing: missing Ingis settings yield one prompt and
		// end the check; otherwise at most two errors follow, one for an unsuitable bank and one
		// for the first line without description. An empty list means the invoice passed.
		ArrayList messages = new ArrayList();
		Message msg = null;
		
		String administratie = BillingConnectionHelper.getFAKSessionBean().getAdministratieCode();
		
		// Controleren of alle Ingis Settings zijn ingevuld
		if (IngisHelper.settingsProvided(administratie) == false)
		{
			msg = new Message("msg-ingis-settings-not-found", "prompt");
			messages.add(msg);
			return messages;
		}

		// Indien geen factuur valuta is ingevuld, de basisvaluta gebruiken
		if (factuur.getFktValuta().trim().length() == 0)
		{
			// Side effect: an invoice without currency gets the base currency set on the object
			// passed in.
			factuur.setFktValuta(PackageSpecficHelper.getBasisValuta());
		}

		// Als er een bankcode is opgegeven moet de bank geschikt zijn voor Ingis
		String bankcode = factuur.getFktBankkode().trim();
		
		// The bank check runs only when a bank code is filled.
		if (bankcode.length() > 0)
		{			
			IngisBankDataBean bankDataBean = ApiHelper.getIngisBankDataBean(administratie, bankcode); 
			
			if (IngisHelper.isIngisBankValid(bankDataBean) == false)
			{
				msg = new Message("msg-bank-niet-geschikt-voor-ingis", "error");
				messages.add(msg);
			}
		}

		
		// Wanneer bij een factuurregel (geen A-regel) Omschrijving1 en Omschrijving2 leeg zijn,
		// dan factuur niet versturen.
	    	Collection factuurregels = factuur.getFactuurregelCollection(QueryFactory.create());
	    	Iterator iterator = factuurregels.iterator();
			while (iterator.hasNext())
			{
				Factuurregel factuurregel = (Factuurregel)iterator.next();
				
				// Lines recognised as A-lines are exempt; for the others both descriptions blank
				// is an error, and the loop stops at the first such line, so several offending
				// lines yield one message.
				if (!FactuurregelHelper.isARegel(factuurregel.getFactuurregelDataBean()))
				{
					if (factuurregel.getFktROmschrijving1().trim().length() == 0 && factuurregel.getFktROmschrijving2().trim().length() == 0)
					{
						msg = new Message("msg-factuurregel-omschrijving-niet-gevuld", "error");
						messages.add(msg);
						break;
					}
				}
			}

		
		return messages;
	}
	
	/**
	 * Moet de factuur alleen maar naar anachron worden verstuurd?
	 * 
	 * @param dcGegevens
	 * @param factuur
	 * @return
	 * @throws Exception 
	 * @throws PcmlException 
	 */
	public static boolean isVersturenNaarAnachron(DCGegevensBean dcGegevens, Factuur factuur) throws PcmlException, Exception {
		String methodeVersturen = null;
		
		// "O" on the invoice means the method is taken from dcGegevens; any other value is used as
		// it stands, and "A" means sending to anachron only.
		if ("O".equals(factuur.getFktMethodeVerstuurd())) {
			methodeVersturen = dcGegevens.getMethodeVersturen();
		} else {
			methodeVersturen = factuur.getFktMethodeVerstuurd();
		}
		
		return "A".equals(methodeVersturen);
	}
	
	/**
	 * Moet de Ingis-XML verstuurd worden?
	 * 
	 * @param dcGegevens
	 * @return
	 */
	public static boolean isVerstuurIngisXML(DCGegevensBean dcGegevens) {
		// The XML kind derived from the sending code must be "I".
		return "I".equals(PackageSpecficHelper.getSoortXML(dcGegevens.getCodeVerzenden()));
	}
	
	/**
	 * Controleer of het om een credit factuur gaat. 
	 * 
	 * @param factuur
	 * @return
	 * @throws Exception 
	 */
	public static boolean isCreditFactuur(Factuur factuur) throws Exception {
		// A negative total makes a credit invoice; a total of zero does not.
		return factuur.getFktTotaalFaktuurBedrag() < 0;
	}


	/**
	 * Is de factuur in route?
	 * 
	 * @param factuur
	 * @return <code>true</code> als de status van de factuur in route is.
	 * @throws Exception
	 */
	public static boolean isInRoute(Object factuur) throws Exception {
		// "R" in fktStatusFactuur means in route; isWijzigbaar relies on this check to refuse
		// changes.
		if (factuur instanceof Factuur){
			return IN_ROUTE.equals(((Factuur)factuur).getFktStatusFactuur());	
		}else if (factuur instanceof FactuurDataBean){
			return IN_ROUTE.equals(((FactuurDataBean)factuur).getFktStatusFactuur());
		}else{
			 throw new UserMessageException("msg-object-is-geen-factuur");
		}
	}

	/**
	 * 
	 * @param factuur
	 * @return
	 * @throws Exception
	 */
	public static boolean heeftRouteCode(Object factuur) throws Exception {
		// A route code counts as present when it is non-blank after trimming.
		if (factuur instanceof Factuur){
			return ((Factuur)factuur).getFktAccRouteCode().trim().length() > 0;	
		}else if (factuur instanceof FactuurDataBean){
			return ((FactuurDataBean)factuur).getFktAccRouteCode().trim().length() > 0;
		}else{
			 throw new UserMessageException("msg-object-is-geen-factuur");
		}
	}

	public static Image getBlankImage(String name) 
	{
		// Placeholder image under the given field name, used where no status icon applies.
		Image img = new Image(name, "nix.gif");
		return img;
	}

	
	/**
	 * Icons are chosen by priority: approved, rejected, in route, then errors (status F with an
	 * error code), otherwise a blank image; a null invoice gets the blank image without reaching
	 * the type checks.
	 */
	public static Image getFactuurStatusImage(Object factuur) throws Exception {
		Image uiObject = null;
		
		if (factuur != null && FactuurHelper.isGoedgekeurd(factuur)) {
			uiObject = FactuurHelper.getGoedgekeurdeFactuurImage();
		} else if (factuur != null && FactuurHelper.isAfgekeurd(factuur)) {
			uiObject = FactuurHelper.getAfgekeurdeFactuurImage();
		} else if (factuur != null && FactuurHelper.isInRoute(factuur)) {
			uiObject = FactuurHelper.getInRouteFactuurImage();
		} else if (factuur != null && FactuurHelper.bevatEenOfMeerFouten(factuur)) {
			uiObject = FactuurHelper.getFouteFactuurImage();
		} else {
			uiObject = FactuurHelper.getBlankImage("fktStatusFactuur");
		}
		
		return uiObject;
	}
	
	/**
	 * Only the forwarded approval state has an icon here; other states and null show the blank
	 * image.
	 */
	public static UIObject getFactuurAccorderenStatusImage(Object factuur) throws Exception {
		UIObject uiObject = null;
		
		if (factuur != null && FactuurHelper.isDoorgestuurd(factuur)) {
			uiObject = FactuurHelper.getDoorgestuurdeFactuurImage();
		} else {
			uiObject = FactuurHelper.getBlankImage("fktStatusAccorderen");
		}
		
		return uiObject;
	}

	public static Factuur getFactuur(long conceptnummer) throws Exception {
		// Pads to nine digits, so 42 becomes "000000042", the same key format
		// getNieuwConceptFactuurnummer issues.
		return (Factuur)FactuurManagerFactory.getInstance().findByPrimaryKey(Formathelper.getFormattedNumber("000000000", conceptnummer));
	}
	
	/**
	 * Deletes the billing address when one exists; no address is not an error, but any exception
	 * from lookup or delete is replaced by a not-found user message.
	 */
	public static void verwijderFactuurAdres(Factuur factuur) throws Exception {
		
		try {
			NAWExtend factuurAdres = getFactuurAdres(factuur);
			if (factuurAdres != null) {
				NAWExtendConnector.getInstance().delete(factuurAdres);
			}
		} catch (Exception e) {
			throw new UserMessageException("msg-factuuradres-is-niet-gevonden");
		}
	}
}
