package nl.braravel.billing.dbhelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import nl.braravel.billing.ApplicationConstants;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.MailTemplateConnector;
import nl.braravel.billing.db.MailTemplate;
import nl.braravel.billing.db.MailTemplateDataBean;
import nl.braravel.billing.db.MailTemplateManagerFactory;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.Filehelper;
import nl.quarara.jsql.QueryFactory;

/**
 * Bevat statische methodes welke belast zijn met het inlezen en vervangen van template informatie.
 * 
 */
public class MailTemplateHelper {

    public static final String DEBITEUR_NUMMER = "debiteurnummer";
    public static final String DEBITEUR_NAAM = "debiteurnaam";
    public static final String FACTUURNUMMER = "factuurnummer";
    public static final String EIGEN_TEKST = "eigen_tekst";
    public static final String VERZENDER_NAAM = "verzender_naam";
    public static final String ONTVANGER_NAAM = "ontvanger_naam";
    public static final String AANTAL_TE_ACCORDEREN = "aantal_te_accorderen";
    public static final String URL = "url";
    public static final String DOORGESTUURD = "Doorgestuurd: ";
    public static final String AFGEKEURD = "Afgekeurd: ";

    /**
     * @param templateDataBean
     *            de template databean waaruit de template string opgehaald wordt.
     * @return Het template dat aangemaakt is uit de templatedatabean.
     * @throws IOException
     */
    public static String getTemplateString(MailTemplateDataBean templateDataBean) throws IOException {
	String template = templateDataBean.getTemplate();
	// Turns the stored entity "&#10;" back into a real newline so the template text keeps its line
	// breaks.
	template = template.replaceAll("&#10;", "\n");
	return template;
    }

    /**
     * @param bytes
     * @return Een string met de inhoud van de byte array.
     * @throws IOException
     */
    public static String getStringFromByteArray(byte[] bytes) throws IOException {
	// available() on a ByteArrayInputStream is the full array length, so one read() fills the
	// whole buffer.
	java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(bytes);
	int length = bais.available();
	char[] chars = new char[length];
	byte[] buff = new byte[length];
	bais.read(buff);
	for (int i = 0; i < length; i++) {
	    // Maps each byte straight to the char with the same unsigned value (ISO-8859-1 style):
	    // 0xE9 becomes 'é'. Multi-byte encodings such as UTF-8 are not decoded.
	    chars[i] = (char) (0xff & buff[i]);
	}
	String string = new String(chars);
	return string;
    }

    /**
     * @return Een collectie die alle templates bevat (server-overstijgend).
     * @throws Exception
     */
    public static Collection getAllMailTemplates() throws Exception {

	// Every call reads the resource folder and inserts any template missing from the table, so
	// this method writes to the database as well as reading.
	ArrayList dataBeans = getMailTemplateDataBeansFromResources();
	Iterator iterator = dataBeans.iterator();
	while (iterator.hasNext()) {
	    MailTemplateDataBean dataBean = (MailTemplateDataBean) iterator.next();
	    String templateNaam = dataBean.getNaam();

	    // Only checks rows with an empty verzorgingsgebied, so a same-named template in a specific
	    // environment does not stop the default from being created.
	    if (!existsInDatabase(templateNaam)) {
		MailTemplateConnector.getInstance().create(dataBean);
	    }
	}
	// na eventuele defaultbeans in de tabel te hebben gecreeerd
	// kunnen we dan met een simpele getcollection() alle templates verkrijgen
	return MailTemplateManagerFactory.getInstance().getCollection(QueryFactory.create());
    }

    /**
     * @param dataOmgeving
     *            waarvoor de mail templates opgevraagd worden.
     * @return alle maiil templates die beschikbaar zijn per dataomgeving.
     * 
     * @throws Exception
     */
    public static Collection getMailTemplates(String dataOmgeving) throws Exception {
	Collection templates = getAllMailTemplates();
	ArrayList templatesInDataOmgeving = new ArrayList(templates.size());

	for (Iterator iterator = templates.iterator(); iterator.hasNext();) {
	    MailTemplate template = (MailTemplate) iterator.next();
	    // A blank verzorgingsgebied marks a template shared by all data environments. A null value
	    // here throws NullPointerException.
	    if (template.getVerzorgingsgebied().equals(dataOmgeving)
		    || template.getVerzorgingsgebied().trim().length() == 0) { // empty string geeft
									       // alle
		// dataomgevingen aan
		templatesInDataOmgeving.add(template);
	    }
	}
	return templatesInDataOmgeving;
    }

    /**
     * @param templateDataBean
     * @return een boolean die aangeeft of het in ApplicationConstants is opgegeven als default mailtemplate. dus
     *         daarmee wordt bedoeld, of het template in het tabblad standaardtemplates vermeld wordt.
     * @throws Exception
     */
    public static boolean isDefaultTemplate(MailTemplateDataBean templateDataBean) throws Exception {
	return Arrays.asList(ApplicationConstants.DEFAULT_MAILTEMPLATENAMES).contains(templateDataBean.getNaam());
    }

    /**
     * @param naam
     *            Naam van de template
     * @return een boolean die aangeeft of het in ApplicationConstants is opgegeven als default mailtemplate. dus
     *         daarmee wordt bedoeld, of het template in het tabblad standaardtemplates vermeld wordt.
     * @throws Exception
     */
    public static boolean isDefaultTemplateName(String naam) throws Exception {
	return Arrays.asList(ApplicationConstants.DEFAULT_MAILTEMPLATENAMES).contains(naam);
    }

    /**
     * geeft aan of er een template bestaat met de opgegeven naam in de database
     * 
     * @param naam
     *            Naam van het template die je wilt checken
     * @return boolean die aangeeft of er een template bestaat met de opgegeven naam in de database.
     * @throws Exception
     */
    private static boolean existsInDatabase(String naam) throws Exception {

	Collection collection = MailTemplateManagerFactory.getInstance().getCollection(
		QueryFactory.create("naam" + "='" + escape(naam) + "'" + " AND " + "verzorgingsgebied" + "=''"));
	return (collection != null && collection.size() > 0);

    }

    private static String escape(Object value) {
	return String.valueOf(value).replaceAll("'", "''");
    }

    /**
     * @return Een arraylist gevuld met uit de resources gehaalde mailtemplates
     * @throws Exception
     */
    private static ArrayList getMailTemplateDataBeansFromResources() throws Exception {
	ArrayList list = new ArrayList();
	// Expects resources/templates/mail/<name>/mail-template.html, where the folder name becomes
	// the template name.
	File templatesDirectory = new File(BillingPathHelper.getResourcesFolderPath() + File.separator + "templates" + File.separator + "mail");

	// list() returns null when the folder is missing or unreadable, which makes the loop below
	// throw NullPointerException.
	String[] dirs = templatesDirectory.list();
	String templateName = "";
	File templateDirectory = null;
	File templateHTMLFile = null;
	MailTemplateDataBean dataBean = null;
	int index = 0;

	for (int i = 0; i < dirs.length; i++) {
	    templateName = dirs[i];
	    templateDirectory = new File(templatesDirectory.getPath() + File.separator + templateName);
	    templateHTMLFile = new File(templateDirectory.getPath() + File.separator + "mail-template.html");
	    // Plain files and folders without mail-template.html are skipped and take no index, so
	    // indexes stay consecutive from 0.
	    if (templateDirectory.isDirectory() && templateHTMLFile.exists()) {

		dataBean = new MailTemplateDataBean();
		dataBean.setIndex(index);
		dataBean.setNaam(templateName);
		dataBean.setTemplate(Filehelper.getFileContentsAsString(templateHTMLFile));
		// Templates from resources are marked as neither editable nor deletable.
		dataBean.setWijzigbaar(false);
		dataBean.setWisbaar(false);
		list.add(dataBean);
		index++;
	    }
	}
	return list;
    }

    /**
     * @return Het eerste vrije indexnummer.
     * @throws Exception
     */
    public static int getNewIndexNumber() throws Exception {
	// Restarts the walk over the templates each time the candidate index is taken, so the result
	// is the lowest index not in use, whatever the collection order.
	int index = 0;
	// Goes through getAllMailTemplates, so it can insert missing defaults as a side effect and
	// spans all environments.
	Collection coll = MailTemplateHelper.getAllMailTemplates();
	Iterator iterator = coll.iterator();
	{
	    while (iterator.hasNext()) {
		MailTemplate tpl = (MailTemplate) iterator.next();
		if (tpl.getIndex() == index) {
		    index++;
		    iterator = coll.iterator();
		}
	    }
	}
	return index;
    }

    /**
     * Retourneert het instance van MailTemplate behorende bij de opgegeven index.
     * 
     * @param dataOmgeving:
     *            de dataomgeving van de te retourneren template
     * @param index
     *            index waarop de template te vinden moet zijn
     * @return Instance van MailTemplate
     * @throws Exception
     */
    public static MailTemplate getMailTemplate(String dataOmgeving, int index) throws Exception {
	Collection mailTemplates = MailTemplateHelper.getMailTemplates(dataOmgeving);
	Iterator iterator = mailTemplates.iterator();
	while (iterator.hasNext()) {
	    MailTemplate mailTemplate = (MailTemplate) iterator.next();
	    if (mailTemplate.getIndex() == index) {
		return mailTemplate;
	    }
	}
	// null when no template visible in this environment has the index.
	return null;
    }

    /**
     * Template naar naam zoeken
     * 
     * @param naam
     *            Naam van het te zoeken template
     * @return Boolean
     * @throws Exception
     */
    public static boolean getAlreadyExists(String naam) throws Exception {
	Collection templates = MailTemplateHelper.getMailTemplates(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
	Iterator iterator = templates.iterator();
	while (iterator.hasNext()) {
	    MailTemplate template = (MailTemplate) iterator.next();
	    // Match is case-insensitive, so "Factuur" and "factuur" count as the same name.
	    if (naam.equalsIgnoreCase(template.getNaam())) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Delete een template op naam
     * 
     * @param naam
     *            Naam van het te verwijderen template
     * @throws Exception
     */
    public static void deleteTemplate(String naam) throws Exception {
	Collection templates = MailTemplateHelper.getMailTemplates(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
	Iterator iterator = templates.iterator();
	while (iterator.hasNext()) {
	    MailTemplate template = (MailTemplate) iterator.next();
	    if (naam.equalsIgnoreCase(template.getNaam())) {
		MailTemplateConnector.getInstance().delete(template);
		// Deletes only the first case-insensitive match among templates visible in the session's
		// environment, and that may be a shared default.
		break;
	    }
	}
    }
}
