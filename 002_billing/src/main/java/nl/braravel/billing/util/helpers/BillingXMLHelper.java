/*
 * Builds a DOM document for one historical invoice from database records and can return it as
 * bytes. The constructor loads, once, the field names of the invoice head, line, VAT and address
 * records into static sets. getXMLDocument then writes one child element per non-blank field under
 * factuurkop, each factuurregel and each btwregel. It adds optional tekstblok and sluittekst text
 * and up to three address elements. Values are read through MethodInvoker.invokeGetter by field
 * name, so only fields listed in those sets appear.
 */
package nl.braravel.billing.util.helpers;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.util.MethodInvoker;
import nl.braravel.dbdata.VerzorgingsgebiedDBData;
import nl.braravel.fak.verzorgingsgebied.db.HistorieBTW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieBTWManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopPK;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAWManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieNAWPK;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BillingXMLHelper extends XMLHelper
{
	/**
	 * These sets are filled by the first constructor call and shared by all instances. HashSet
	 * order is not defined, so the order of child elements within a record is not fixed.
	 */
	static Set<String> factuurAttributes, factuurregelAttributes, btwregelAttributes, nawAttributes;
	/**
	 * For these fields, the text is replaced by the long that
	 * Formathelper.getLongFromAlphabeticAmount returns before the element is written.
	 */
	static Set<String> maskedAttributes = new HashSet<String>(Arrays.asList("hstFRelatieKortingOpg", "hstFFaktuurKortingOpg", "hstFGoederenBedragOpg", "hstFGoedBedrExclBTW"));

	public BillingXMLHelper()
	{
		// Only factuurAttributes is checked, so the four sets are loaded together on the first
		// construction.
		if (factuurAttributes == null)
		{
			factuurAttributes = getAttributes(HistorieFactuurkopManagerFactory.getInstance().getAttributes());
			factuurregelAttributes = getAttributes(HistorieFactuurregelManagerFactory.getInstance().getAttributes());
			btwregelAttributes = getAttributes(HistorieBTWManagerFactory.getInstance().getAttributes());
			nawAttributes = getAttributes(HistorieNAWManagerFactory.getInstance().getAttributes());
		}
	}

	public static Set getAttributes(AttributeMeta[] meta)
	{
		Set set = new HashSet();
		for (int i = 0; i < meta.length; i++)
		{
			// Only FieldMeta entries contribute names; other AttributeMeta kinds are skipped.
			if (meta[i] instanceof FieldMeta)
				set.add(meta[i].getName());
		}
		return set;
	}

	public byte[] getXMLAsByteArray(HistorieFactuurkop factuur) throws Exception
	{
		return getXMLAsByteArray(this.getXMLDocument(factuur), false);
	}

	public byte[] getXMLAsByteArray(String administratie, String historischeFactuurnummer) throws Exception
	{
		HistorieFactuurkopPK key = new HistorieFactuurkopPK();
		key.setAdmAdministratieNummer(administratie);
		key.setHstFNummer(historischeFactuurnummer);
		// Looks up the invoice head by administration number and invoice number.
		HistorieFactuurkop factuur = HistorieFactuurkopManagerFactory.getInstance().findByPrimaryKey(key);
		return getXMLAsByteArray(this.getXMLDocument(factuur), false);
	}

	public Document getXMLDocument(HistorieFactuurkop factuur) throws Exception
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = dbf.newDocumentBuilder();

		Document xmlDocument = builder.newDocument();
		// The root element is attached to the document only at the end, after all its children are
		// added.
		Element factuurElement = xmlDocument.createElement("factuur");

		//Factuurkop
		Element factuurkopElement = xmlDocument.createElement("factuurkop");
		for (String attributeName : factuurAttributes)
		{
			appendChild(xmlDocument, factuur, attributeName, factuurkopElement);
		}
		factuurElement.appendChild(factuurkopElement);

		//Regels
		Collection factuurregels = factuur.getHistorieFactuurregelCollection(QueryFactory.create());
		HistorieFactuurregel factuurregel;
		for (Iterator iterator = factuurregels.iterator(); iterator.hasNext();)
		{
			factuurregel = (HistorieFactuurregel) iterator.next();
			Element factuurregelElement = xmlDocument.createElement("factuurregel");
			for (String attributeName : factuurregelAttributes)
			{
				appendChild(xmlDocument, factuurregel, attributeName, factuurregelElement);
			}
			factuurElement.appendChild(factuurregelElement);

			// For a line of kind "#", a non-blank text block is added as a tekstblok sibling right
			// after that line's element.
			if ("#".equals(factuurregel.getHstRSoortRegel()))
			{

				String tekstblok = HistorischeFactuurHelper.getHistorieTekstblokAsString(factuur, factuurregel);
				if (tekstblok != null && tekstblok.trim().length() > 0)
				{
					StringBuffer sb = new StringBuffer();
					// The CDATA markers go into an ordinary text node, so they are part of the
					// text content rather than a DOM CDATA section.
					sb.append("<![CDATA[");
					sb.append(tekstblok);
					sb.append("]]>");
					Element el = xmlDocument.createElement("tekstblok");
					el.appendChild(xmlDocument.createTextNode(sb.toString()));
					factuurElement.appendChild(el);
				}

			}
		}

		//Btw
		Collection btwregels = factuur.getHistorieBTWCollection(QueryFactory.create());
		HistorieBTW btwregel;
		for (Iterator iterator = btwregels.iterator(); iterator.hasNext();)
		{
			btwregel = (HistorieBTW) iterator.next();
			Element btwregelElement = xmlDocument.createElement("btwregel");
			for (String attributeName : btwregelAttributes)
			{
				appendChild(xmlDocument, btwregel, attributeName, btwregelElement);
			}
			factuurElement.appendChild(btwregelElement);

		}

		// The closing text follows all btwregel elements and is added only when non-blank.
		String sluittekst = HistorischeFactuurHelper.getHistorieSluittekstregelsVoorPDF(factuur);
		if (sluittekst != null && sluittekst.trim().length() > 0)
		{
			StringBuffer sb = new StringBuffer();
			sb.append("<![CDATA[");
			sb.append(sluittekst);
			sb.append("]]>");
			Element el = xmlDocument.createElement("sluittekst");
			el.appendChild(xmlDocument.createTextNode(sb.toString()));
			factuurElement.appendChild(el);
		}

		//Naw
		HistorieNAWPK nawKey = new HistorieNAWPK();
		// One key serves all three address lookups; only the kind V, F or G changes between them.
		nawKey.setAdmAdministratieNummer(factuur.getAdmAdministratieNummer());
		nawKey.setHstFNummer(factuur.getHstFNummer());
		HistorieNAW naw = null;
		Element nawElement = null;

		//Verzendadres
		nawKey.setHstNSoortVGF("V");
		try
		{
			naw = HistorieNAWManagerFactory.getInstance().findByPrimaryKey(nawKey);
			nawElement = xmlDocument.createElement("verzendadres");
			for (String attributeName : nawAttributes)
			{
				appendChild(xmlDocument, naw, attributeName, nawElement);
			}
			factuurElement.appendChild(nawElement);
		}
		catch (FinderException e)
		{
			// A missing address is only logged and its element left out; any other exception from
			// the lookup propagates.
			Log.info("Verzendadres niet gevonden");
		}

		//Factuuradres
		nawKey.setHstNSoortVGF("F");
		try
		{
			naw = HistorieNAWManagerFactory.getInstance().findByPrimaryKey(nawKey);
			nawElement = xmlDocument.createElement("factuuradres");
			for (String attributeName : nawAttributes)
			{
				appendChild(xmlDocument, naw, attributeName, nawElement);
			}
			factuurElement.appendChild(nawElement);
		}
		catch (FinderException e)
		{
			Log.info("Factuuradres niet gevonden");
		}

		//Goederenadres
		nawKey.setHstNSoortVGF("G");
		try
		{
			naw = HistorieNAWManagerFactory.getInstance().findByPrimaryKey(nawKey);
			nawElement = xmlDocument.createElement("goederenadres");
			for (String attributeName : nawAttributes)
			{
				appendChild(xmlDocument, naw, attributeName, nawElement);
			}
			factuurElement.appendChild(nawElement);
		}
		catch (FinderException e)
		{
			Log.info("Goederenadres niet gevonden");
		}

		xmlDocument.appendChild(factuurElement);

		return xmlDocument;
	}

	private void appendChild(Document doc, Object obj, String attributeName, Element element) throws Exception
	{
		// A null getter result stays null, so no element is written for it.
		Object result = MethodInvoker.invokeGetter(obj, attributeName);
		// Blank or null values are skipped, so empty fields produce no element at all.
		String value = result == null ? null : String.valueOf(result);
		if (value != null && value.trim().length() > 0)
		{
			Element el = doc.createElement(attributeName);
			// Masked values are converted from the untrimmed text; other values are only trimmed.
			if (maskedAttributes.contains(attributeName))
				value = String.valueOf(Formathelper.getLongFromAlphabeticAmount(value));
			el.appendChild(doc.createTextNode(value.trim()));
			element.appendChild(el);
		}
	}

	private String unescapeStringValue(String value)
	{
		// Reverses the four entity escapes so that main prints the XML readably.
		value = value.replaceAll("&amp;", "&");
		value = value.replaceAll("&lt;", "<");
		value = value.replaceAll("&gt;", ">");
		value = value.replaceAll("&quot;", "\"");
		return value;
	}

	public static void main(String[] args) throws Exception
	{
		BillingXMLHelper xmlHelper = new BillingXMLHelper();
		// Connects to a fixed database and prints invoice 200000310 of administration 005.
		VerzorgingsgebiedDBData dbData = new VerzorgingsgebiedDBData("dbhost.example", "FKFTRVHB", "<db-user>", "<db-password>");
		DBPersistenceManager.setDefaultDataBase(dbData);
		HistorieFactuurkopPK factuurKey = new HistorieFactuurkopPK();
		factuurKey.setAdmAdministratieNummer("005");
		factuurKey.setHstFNummer("200000310");
		HistorieFactuurkop factuur = HistorieFactuurkopManagerFactory.getInstance().findByPrimaryKey(factuurKey);
		System.out.println(xmlHelper.unescapeStringValue(XMLHelper.getXMLAsString(xmlHelper.getXMLDocument(factuur))));
		System.exit(0);
	}
}
