/*
 * Static helpers for the billing screens: building and caching a help URL from the session
 * configuration, sorting field names into the fixed groups tested by the is...Veld methods,
 * mapping stamcode fields to a short code, closing open adapters that carry one marker interface,
 * checking XHTML, picking the single selected table row, and reading a user's QGPL record to tell
 * a B environment from a T one. The only shared state is the cached help link. Failures reach the
 * caller as UserErrorMessage or UserMessageException keys.
 */
package nl.braravel.billing.util.helpers;

import java.util.ArrayList;
import java.util.Vector;

import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.interfaces.GebruikersNiveau;
import nl.braravel.dbdata.QgplDBData;
import nl.braravel.fak.qgpl.db.FAK400Versieaanmeld;
import nl.braravel.fak.qgpl.db.FAK400VersieaanmeldManagerFactory;
import nl.quarara.esp.adapter.ActiveProcesses;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.servlet.Configuration;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPUserContext;
import nl.quarara.esp.uiobjects.AbstractTable;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.util.StringManipulations;
import nl.quarara.jeelog.Log;
import nl.quarara.util.Scrambler;

public class GeneralHelper {
	/**
	 * Set by the first getHelpLink call that finds help enabled, then returned as is for every
	 * later call in this JVM, so a later change of locale, application name or configuration does
	 * not change it.
	 */
	private static String helpLink;

	/**
	 * The link is the prefix (or the web-app URL when no prefix is set), one slash, then
	 * help/<locale>/<application name>/index.html; for example prefix "abc" with locale nl gives
	 * "abc/help/nl/<application name>/index.html".
	 */
	public static String getHelpLink() {
		if (helpLink != null) {
			return helpLink;
		}
		// With no configuration in the session, or help disabled, null is returned and nothing is
		// cached, so a later call tries again.
		Configuration conf = (Configuration) ESPSessionContext.getSessionAttribute("esp_config");
		if (conf != null && conf.helpEnabled()) {
			StringBuffer buffer = new StringBuffer(64);
			String prefix = conf.getHelpPrefix();
			String webAppUrl = conf.getWebAppURL();

			// A blank prefix counts as absent; otherwise %WEBAPPURL% inside it is replaced by the
			// web-app URL, so a prefix can be written relative to the deployment.
			if (prefix != null && prefix.trim().length() > 0) {
				prefix = StringManipulations.replace(prefix, "%WEBAPPURL%", webAppUrl);
				buffer.append(prefix);
				// A slash is added only when missing, so "abc" and "abc/" both lead to "abc/help/"
				// rather than "abchelp/" or a double slash.
				if (!prefix.endsWith("/")) {
					buffer.append("/");
				}
			} else {
				buffer.append(webAppUrl);
				if (!webAppUrl.endsWith("/")) {
					buffer.append("/");
				}
			}

			buffer.append("help/");
			buffer.append(ESPUserContext.getLocale());
			buffer.append("/");
			buffer.append(conf.getApplicationName());
			buffer.append("/index.html");
			return helpLink = buffer.toString();
		} else {
			return null;
		}
	}

	/**
	 * Fixed list of field names; the comparisons call equals on the literals, so a null name gives
	 * false rather than an exception.
	 */
	public static boolean isBedragVeld (String veldnaam)
	{
		if (	"fktBedrag".equals(veldnaam) || "fktBedragGRekening".equals(veldnaam) || 
				"fktGoederenBedrag".equals(veldnaam) || "fktFinMutBedrag".equals(veldnaam)||
				"fktTotaalFaktuurBedrag".equals(veldnaam) || "fktRPrijs".equals(veldnaam) || 
				"fktRBerekendBedrag".equals(veldnaam) ||"fktRBedrag".equals(veldnaam) ||
				"fktRBtwBedrag".equals(veldnaam) ||
				"bTWGrondslag".equals(veldnaam) || "bTWBTWBedrag".equals(veldnaam) || 
				"bTWNettoRegelBedrag".equals(veldnaam) || "bTWBedragFaktKorting".equals(veldnaam) ||
				"bTWBedragKredBeperk".equals(veldnaam))
			return true;
		else
			return false;
	}

	/**
	 * Same fixed-list test as isBedragVeld, for three fields.
	 */
	public static boolean isDatumVeld (String veldnaam)
	{
		if (	"fktDatum".equals(veldnaam) || "fktVervalDatum".equals(veldnaam) ||
				"fktRDatum".equals(veldnaam))
			return true;
		else
			return false;
	}

	public static boolean isPercentageVeld (String veldnaam)
	{
		if (	"fktBetalingskortPerct".equals(veldnaam))
			return true;
		else
			return false;
	}

	/**
	 * Accepts the fkt, fktR, stdF, stdFr, hstF and hstR forms of the Rekening, Kostenplaats,
	 * Kostendrager, Aktiviteit and Prestatie fields, and the fkt, stdF and hstF forms of
	 * Debiteurnummer; every name accepted here has a code in getStamcode.
	 */
	public static boolean isStamcodeVeld (String veldnaam)
	{
		if (	"fktDebiteurnummer".equals(veldnaam) || "fktRekening".equals(veldnaam) ||
				"fktKostenplaats".equals(veldnaam) || "fktKostendrager".equals(veldnaam) ||
				"fktAktiviteit".equals(veldnaam) || "fktPrestatie".equals(veldnaam) ||
				"fktRRekening".equals(veldnaam) || "fktRKostenplaats".equals(veldnaam) ||
				"fktRKostendrager".equals(veldnaam) || "fktRAktiviteit".equals(veldnaam) ||
				"fktRPrestatie".equals(veldnaam) ||
				"stdFDebiteurnummer".equals(veldnaam) || "stdFRekening".equals(veldnaam) ||
				"stdFKostenplaats".equals(veldnaam) || "stdFKostendrager".equals(veldnaam) ||
				"stdFAktiviteit".equals(veldnaam) || "stdFPrestatie".equals(veldnaam) ||
				"stdFrRekening".equals(veldnaam) || "stdFrKostenplaats".equals(veldnaam) ||
				"stdFrKostendrager".equals(veldnaam) || "stdFrAktiviteit".equals(veldnaam) ||
				"stdFrPrestatie".equals(veldnaam) ||
				"hstFDebiteurnummer".equals(veldnaam) || "hstFRekening".equals(veldnaam) ||
				"hstFKostenplaats".equals(veldnaam) || "hstFKostendrager".equals(veldnaam) ||
				"hstFAktiviteit".equals(veldnaam) || "hstFPrestatie".equals(veldnaam) ||
				"hstRRekening".equals(veldnaam) || "hstRKostenplaats".equals(veldnaam) ||
				"hstRKostendrager".equals(veldnaam) || "hstRAktiviteit".equals(veldnaam) ||
				"hstRPrestatie".equals(veldnaam))
				
			return true;
		else
			return false;
	}

	/**
	 * Maps each form of a field to the same code, for example "stdFrKostenplaats" and
	 * "fktKostenplaats" both give "KP"; an unknown name, or null, throws an Exception with no
	 * message, which callers that first check isStamcodeVeld never reach.
	 */
	public static String getStamcode(String veldnaam) throws Exception{
		if ("fktDebiteurnummer".equals(veldnaam) || "hstFDebiteurnummer".equals(veldnaam) || "stdFDebiteurnummer".equals(veldnaam))
			return "D";
		else if ("fktRekening".equals(veldnaam) || "fktRRekening".equals(veldnaam) || "hstFRekening".equals(veldnaam) || "hstRRekening".equals(veldnaam) || "stdFRekening".equals(veldnaam) || "stdFrRekening".equals(veldnaam))
			return "RK";
		else if ("fktKostenplaats".equals(veldnaam) || "fktRKostenplaats".equals(veldnaam) || "hstFKostenplaats".equals(veldnaam) || "hstRKostenplaats".equals(veldnaam) || "stdFKostenplaats".equals(veldnaam) || "stdFrKostenplaats".equals(veldnaam))
			return "KP";
		else if ("fktKostendrager".equals(veldnaam) || "fktRKostendrager".equals(veldnaam) || "hstFKostendrager".equals(veldnaam) || "hstRKostendrager".equals(veldnaam) || "stdFKostendrager".equals(veldnaam) || "stdFrKostendrager".equals(veldnaam))
			return "KD";
		else if ("fktAktiviteit".equals(veldnaam) || "fktRAktiviteit".equals(veldnaam) || "hstFAktiviteit".equals(veldnaam) || "hstRAktiviteit".equals(veldnaam) || "stdFAktiviteit".equals(veldnaam) || "stdFrAktiviteit".equals(veldnaam))
			return "AK";
		else if ("fktPrestatie".equals(veldnaam) || "fktRPrestatie".equals(veldnaam) || "hstFPrestatie".equals(veldnaam) || "hstRPrestatie".equals(veldnaam) || "stdFPrestatie".equals(veldnaam) || "stdFrPrestatie".equals(veldnaam))
			return "PR";
		else
			throw new Exception();

	}

	public static void removeOpenGebruikersAdapters(DataObject dataObject) throws Exception {
		ActiveProcesses ap = dataObject.getActiveProcesses();
		// The loop runs over a copy of the active processes, so any change that destroyAdapter
		// makes to them does not shift the indexes being walked.
		Vector adapters = new Vector(ap.elements());
		for (int i=0; i<adapters.size(); i++) {
			Adapter adapter = (Adapter)adapters.get(i);
			if(adapter instanceof GebruikersNiveau) {
				adapter.destroyAdapter(dataObject);
			}
		}
	}

	/**
	 * Same copy-then-destroy walk as removeOpenGebruikersAdapters, for adapters marked
	 * ApplicatiebeheerdersNiveau.
	 */
	public static void removeOpenApplicatiebeheerdersAdapters(DataObject dataObject) throws Exception {
		ActiveProcesses ap = dataObject.getActiveProcesses();
		Vector adapters = new Vector(ap.elements());
		for (int i=0; i<adapters.size(); i++) {
			Adapter adapter = (Adapter)adapters.get(i);
			if(adapter instanceof ApplicatiebeheerdersNiveau) {
				adapter.destroyAdapter(dataObject);
			}
		}
	}

	/**
	 * Well-formedness is checked by parsing only; any parse failure is logged at debug level and
	 * replaced by the message key msg-no-valid-xhtml, so the parser's own text never reaches the
	 * user.
	 */
	public static void validateXHTML(String xhtml) throws UserErrorMessage {
		try {
			nl.quarara.esp.xml.XMLHelper.parseStringToDocument(xhtml);
		} catch (Exception e) {
			Log.debug(e.getMessage());
			throw new UserErrorMessage("msg-no-valid-xhtml");
		}
	}
	
	/**
	 * Gebruik bij acties op tabelniveau.
	 * Levert het geselecteerde item op
	 * @param table de te raadplegen tabel
	 * @param object het BusinessObject(het werkscherm) waarin de tabel draait
	 * @return Object: het nadere type van het object hangt af van de tabel
	 * @throws Exception
	 */
	public static Object getSelectedItem(AbstractTable table, DataObject object) throws Exception{
		Object obj = null; 
		// The table's own selection wins; only when it is empty is the selection kept by
		// TableHelper for the business object used.
		ArrayList al = table.getSelectedObjects();
		if (al.size()==0) {
			obj = TableHelper.getSelectedItem(object);
			if (obj == null)
				throw new UserErrorMessage("NothingSelected");	
		} else {
			obj = al.get(0);
			// With several rows selected the call fails even though the first one has already been
			// read, so callers never receive an arbitrary pick.
			if (al.size() > 1){
				throw new UserErrorMessage("OnlyOneSelectionAllowed");			
			}
		}
		return obj;
	}
	
	/**
	 * Bepaal uit de tabel FAK400VERSIEAANMELD van de werkomgeving of het om
	 * een 'B'eheeromgeving dan wel om een andere omgeving gaat.
	 * 
	 * @param systeem
	 * 			systeem
	 * @param userName
	 *			Gebruiker
	 * @param encryptedPassword
	 * 			versleuteld wachtwoord
	 * @return
	 * 			de soortomgeving 'B' dan wel 'T'
	 * @throws UserMessageException
	 */
	public static String getSoortOmgeving(String systeem, String userName, String encryptedPassword) throws UserMessageException {
		String soortOmgeving = null;
		// The lookup reads this user's QGPL only; the default database is left as it was.
		QgplDBData qgpl = new QgplDBData(systeem, "QGPL", userName, Scrambler.unscramble(encryptedPassword));
		try {
			// Any failure here, a missing record included, becomes the same user message; the
			// password unscrambling and the QgplDBData creation run before the try, so their
			// exceptions are not turned into this message.
			FAK400Versieaanmeld omgeving = FAK400VersieaanmeldManagerFactory.getInstance(qgpl).findByPrimaryKey(userName);
			// Only the exact string "1" gives "B"; any other value, null included, gives "T".
			if("1".equals(omgeving.getVersieIndicatie())) {
				soortOmgeving = "B";
			} else {
				soortOmgeving = "T";
			}
		} catch (Exception e) {
			throw new UserMessageException("msg-gebruiker-niet-gevonden-in-FAK400versieaanmeld");
		}
		return soortOmgeving;
	}

}
