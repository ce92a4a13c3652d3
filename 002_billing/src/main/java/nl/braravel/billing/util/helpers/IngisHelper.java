/*
 * Builds an invoice XML document in a fixed namespace from a stored historical invoice header, its
 * lines and VAT rows, then validates it against an XSD and can upload it with a PDF over HTTP. The
 * constructor loads the per-administration settings record and the company data, and later steps
 * read both instance fields. getXML drives the build: it assembles sender, receiver and body
 * elements and validates the result before returning it. Body building turns the invoice lines
 * into grouped line items and free text, and it shares state through instance fields: the purchase
 * order prefix is copied from the settings at the start of getXML, and a purchase order number
 * found in a line is kept for the lineItems built after it. Every attribute goes through
 * addAttribute, which leaves out null or blank values, so any empty source field simply produces
 * no attribute.
 */
package nl.braravel.billing.util.helpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import nl.braravel.billing.bean.DCGegevensBean;
import nl.braravel.billing.bean.IngisBankDataBean;
import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.CompanyDataDataBean;
import nl.braravel.billing.db.IngisSettings;
import nl.braravel.billing.db.IngisSettingsManagerFactory;
import nl.braravel.billing.db.IngisSettingsPK;
import nl.braravel.billing.dbhelpers.CompanyDataHelper;
import nl.braravel.billing.dbhelpers.HistorischeFactuurregelHelper;
import nl.braravel.billing.external.ingis.HttpPostUploadClient;
import nl.braravel.billing.util.MethodInvoker;
import nl.braravel.dbdata.VerzorgingsgebiedDBData;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.verzorgingsgebied.db.HistorieBTW;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkopPK;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.xml.XMLFactory;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.QueryFactory;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class IngisHelper extends XMLHelper {

	/**
	 * Static header and line-item values shared by every instance; while one is null, addAttribute
	 * leaves its attribute out of the document.
	 */
	private static String invoiceInternalReferenceNumber;
	private static String invoiceExternalReferenceNumber;
	private static String bodyLineItemName;
	private static String bodyLineItemOrderNumber;
	private static String bodyLineItemOrderDate;
	private static String bodyLineItemDeliveryDate;
	private static String bodyLineItemPeriodStartDate;
	private static String bodyLineItemPeriodEndDate;
	private static String bodyLineItemContractNumber;
	private static String bodyLineItemTenderNumber;

	/**
	 * Settings record loaded by the constructor; the bank, receiver address, purchase order prefix
	 * and upload steps all read it, so it must be set before any of them run.
	 */
	IngisSettings is;
	CompanyDataDataBean companyData;
	/**
	 * Copied from the settings at the start of getXML, so the prefix checks in the line-item code
	 * depend on getXML having run first.
	 */
	String purchaseOrdernumberPrefix;
	/**
	 * Set when a prefixed A line is found and not cleared afterwards, so every lineItem built
	 * after it, including in later getXML calls on this instance, carries the same
	 * purchaseOrderNumber until another prefixed line replaces it.
	 */
	String bodyLineItemPurchaseOrderNumber;

	/**
	 * Uses the administration code of the current session, so this needs an active billing session
	 * and fails like the other constructor when settings or company data are missing.
	 */
	public IngisHelper() throws Exception {
		this(BillingConnectionHelper.getFAKSessionBean().getAdministratieCode());
	}
	
	/**
	 * Returns true only when the settings lookup for this administration and the session's data
	 * environment completes without an exception; any exception, including one from the session
	 * lookup itself, gives false.
	 */
	public static boolean settingsProvided(String administratie) {
		try {
			IngisSettingsPK key = new IngisSettingsPK();
			key.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
			key.setAdministratie(administratie);
			IngisSettingsManagerFactory.getInstance().findByPrimaryKey(key);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Both lookups are mapped to user message keys; the original cause is dropped, so the log does
	 * not show why a lookup failed.
	 */
	public IngisHelper(String administratie) throws Exception {
		try {
			IngisSettingsPK key = new IngisSettingsPK();
			key.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
			key.setAdministratie(administratie);
			is = IngisSettingsManagerFactory.getInstance().findByPrimaryKey(key);
		} catch (Exception e) {
			throw new UserMessageException("msg-ingis-settings-not-found");
		}
		// Company data is loaded only after the settings lookup succeeds, so a missing settings
		// record is reported before a missing company record.
		try {
			companyData = CompanyDataHelper.getCompanyDataForIngis(administratie);
		} catch (Exception e) {
			throw new UserMessageException("msg-company-settings-not-found");
		}
	}

	/**
	 * The false flag is passed to the inherited getXMLAsByteArray; like every getXML call, this
	 * validates the document first and throws if validation fails.
	 */
	public byte[] getXMLAsByteArray(HistorieFactuurkop historischeFactuur) throws Exception {
		return getXMLAsByteArray(getXML(historischeFactuur), false);
	}

	/**
	 * Looks up the invoice header by administration and invoice number, then follows the same path
	 * as the overload that takes a header.
	 */
	public byte[] getXMLAsByteArray(String administratie, String historischeFactuurnummer) throws Exception {
		HistorieFactuurkopPK key = new HistorieFactuurkopPK();
		key.setAdmAdministratieNummer(administratie);
		key.setHstFNummer(historischeFactuurnummer);
		HistorieFactuurkop historischeFactuur = (HistorieFactuurkop) HistorieFactuurkopManagerFactory.getInstance().findByPrimaryKey(key);
		return getXMLAsByteArray(getXML(historischeFactuur), false);
	}

	/**
	 * Builds only the root element and its header attributes, with no currency, language, sender,
	 * receiver or body, and without schema validation; main uses it to print a sample. date,
	 * periodStartDate and periodEndDate all come from the invoice date.
	 */
	public static final Document getXMLDocument(HistorieFactuurkop factuur) throws Exception {
		DOMImplementation domImplementation = XMLFactory.getBuilder().getDOMImplementation();
		Document xmlDocument = domImplementation.createDocument("http://www.anachron.com/ingis/iif/1.2", "invoice", null);
		Element invoiceRoot = xmlDocument.getDocumentElement();
		try {
			addAttribute(invoiceRoot, "xmlns", "http://www.anachron.com/ingis/iif/1.2");
			addAttribute(invoiceRoot, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
			addAttribute(invoiceRoot, "version", "1.2");
			addAttribute(invoiceRoot, "number", Formathelper.trimLeadingZeroes(factuur.getHstFNummer()));
			addAttribute(invoiceRoot, "typeCode", "invoice");
			addAttribute(invoiceRoot, "date", Formathelper.getXSDDate(factuur.getHstFDatum()));
			addAttribute(invoiceRoot, "periodStartDate", Formathelper.getXSDDate(factuur.getHstFDatum()));
			addAttribute(invoiceRoot, "periodEndDate", Formathelper.getXSDDate(factuur.getHstFDatum()));
			addAttribute(invoiceRoot, "dueDate", Formathelper.getXSDDate(factuur.getHstFVervalDatum()));
			// These static references are written only when non-blank, so while they are null the
			// root simply lacks them.
			addAttribute(invoiceRoot, "internalReferenceNumber", invoiceInternalReferenceNumber);
			addAttribute(invoiceRoot, "externalReferenceNumber", invoiceExternalReferenceNumber);
			addAttribute(invoiceRoot, "isCopy", "false");
			addAttribute(invoiceRoot, "deliveryChannel", "electronic");
			// Nog even geen inhoud.
			return xmlDocument;
		} catch (Exception e) {
			Log.error(e);
			throw new Exception(e);
		}
	}

	/**
	 * Relation data is fetched first because both the language attribute and the receiver element
	 * read it.
	 */
	public final Document getXML(HistorieFactuurkop factuur) throws Exception {
		DCGegevensBean relatiegegevens = ApiHelper.getDCGegevens(getConnection(), factuur);

		// Stored on the instance because the line-item helpers read the prefix through the field
		// rather than through a parameter.
		purchaseOrdernumberPrefix = is.getPurchaseOrdernumberPrefix();
		
		DOMImplementation domImplementation = XMLFactory.getBuilder().getDOMImplementation();
		Document xmlDocument = domImplementation.createDocument("http://www.anachron.com/ingis/iif/1.2", "invoice", null);
		xmlDocument.setXmlVersion("1.0");
		Element invoiceRoot = xmlDocument.getDocumentElement();

		try {
			addAttribute(invoiceRoot, "xmlns", "http://www.anachron.com/ingis/iif/1.2");
			addAttribute(invoiceRoot, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
			addAttribute(invoiceRoot, "version", "1.2");
			addAttribute(invoiceRoot, "number", Formathelper.trimLeadingZeroes(factuur.getHstFNummer()));
			addAttribute(invoiceRoot, "typeCode", "invoice");
			addAttribute(invoiceRoot, "date", Formathelper.getXSDDate(factuur.getHstFDatum()));
			addAttribute(invoiceRoot, "periodStartDate", Formathelper.getXSDDate(factuur.getHstFDatum()));
			addAttribute(invoiceRoot, "periodEndDate", Formathelper.getXSDDate(factuur.getHstFDatum()));
			// The stored currency code is trimmed and translated to its ISO code over the database
			// connection; a null currency field throws here and ends up wrapped by the catch
			// below.
			addAttribute(invoiceRoot, "currency", getISOCurrencyCode(factuur.getHstFValuta().trim()));  // from factuur
			addAttribute(invoiceRoot, "dueDate", Formathelper.getXSDDate(factuur.getHstFVervalDatum()));
			// The lowercased, trimmed country code is used as the language, so a country of "NL "
			// gives "nl"; when the country is null the language falls back to "nl".
			addAttribute(invoiceRoot, "language", relatiegegevens.getLand() != null ? relatiegegevens.getLand().toLowerCase().trim() : "nl"); // Taken from the receiver's country, nl by default.
			addAttribute(invoiceRoot, "internalReferenceNumber", invoiceInternalReferenceNumber);
			addAttribute(invoiceRoot, "externalReferenceNumber", invoiceExternalReferenceNumber);
			addAttribute(invoiceRoot, "isCopy", "false");
			addAttribute(invoiceRoot, "deliveryChannel", "electronic");

			// Children are appended in the order sender, receiver, body.
			invoiceRoot.appendChild(getSenderElement(xmlDocument, factuur));
			invoiceRoot.appendChild(getReceiverElement(xmlDocument, relatiegegevens));
			invoiceRoot.appendChild(getBodyElement(xmlDocument, factuur));
			
			// Validation runs before the document is returned, so callers only ever get a document
			// that passed the schema check; a failure surfaces as an exception.
			validateXML(xmlDocument);
			return xmlDocument;
		} catch (Exception e) {
			// Every failure, including a UserMessageException from a sub-step, is logged and
			// rethrown wrapped in a plain Exception, with the original as its cause.
			Log.error(e);
			throw new Exception(e);
		}
	}
	
	/**
	 * Asks the API helper, over the AS400 connection, for the ISO code that matches the stored
	 * currency value.
	 */
	private String getISOCurrencyCode(String valuta) throws Exception {
		return ApiHelper.getISOValutaCode(BillingConnectionHelper.getAS400Connection(), valuta);
	}

	/**
	 * The administration and bank code come from the invoice because the bank choice can depend on
	 * the bank code stored on it.
	 */
	private Element getSenderElement(Document doc, HistorieFactuurkop historischeFactuur) throws Exception {
		Element sender = doc.createElement("sender");
		sender.appendChild(getSenderCompanyDetailsElement(doc));
		String administratie = null;
		String bankCodeInFactuur = null;
		administratie = historischeFactuur.getAdmAdministratieNummer();
		bankCodeInFactuur = historischeFactuur.getHstFBankkode();
		sender.appendChild(getSenderBankDetailsElement(doc, administratie, bankCodeInFactuur));
		sender.appendChild(getSenderLocationsElement(doc));
		return sender;
	}

	/**
	 * Sender details come entirely from the company data loaded in the constructor; blank fields
	 * are omitted by addAttribute.
	 */
	private Element getSenderCompanyDetailsElement(Document doc) throws Exception {
		Element companyDetails = doc.createElement("companyDetails");

		addAttribute(companyDetails, "name", companyData.getCompanyName());
		addAttribute(companyDetails, "department", companyData.getDepartment());
		addAttribute(companyDetails, "contactPerson", companyData.getContactPerson());
		addAttribute(companyDetails, "vatNumber", companyData.getVATNumber());
		addAttribute(companyDetails, "chamberOfCommerceLocation", companyData.getChamberOfCommerceLocation());
		addAttribute(companyDetails, "chamberOfCommerceNo", companyData.getChamberOfCommerceNo());
		return companyDetails;
	}

	/**
	 * Chooses up to two banks: with invoice bank codes enabled and a non-blank code on the
	 * invoice, only that bank is used; otherwise the non-blank bank1 and bank2 settings are used.
	 */
	private Element getSenderBankDetailsElement(Document doc, String administratie, String bankCodeInFactuur) throws Exception {
		Element bankDetails = doc.createElement("bankDetails");
		
		IngisBankDataBean bankDataBean1 = null;
		IngisBankDataBean bankDataBean2 = null;
		
		// When this branch is taken, bank1 and bank2 from the settings are ignored even if they
		// are filled in.
		if (is.getUseInvoiceBankcode() && bankCodeInFactuur != null && bankCodeInFactuur.trim().length() > 0)
			bankDataBean1 = ApiHelper.getIngisBankDataBean(getConnection(), administratie, bankCodeInFactuur);
		else {
			if (is.getBank1() != null && is.getBank1().trim().length() > 0)
				bankDataBean1 = ApiHelper.getIngisBankDataBean(getConnection(), administratie, is.getBank1());
			if (is.getBank2() != null && is.getBank2().trim().length() > 0)
				bankDataBean2 = ApiHelper.getIngisBankDataBean(getConnection(), administratie, is.getBank2());
		}
			
		// At least one bank is required; if neither lookup ran or both returned null, a user
		// message is raised instead of writing an empty bankDetails.
		if (bankDataBean1 == null && bankDataBean2 == null)
			throw new UserMessageException("msg-no-valid-ingis-bank-found");
		
		// The array keeps the emission order bank1 then bank2 and lets a null slot be skipped in
		// the loop, so a settings record with only bank2 still writes one bank element.
		IngisBankDataBean[] banks = new IngisBankDataBean[]{bankDataBean1, bankDataBean2};
		for (int i = 0; i < banks.length; i++) {
			IngisBankDataBean bankDataBean = banks[i];
			if (bankDataBean != null) {
				Element bank = doc.createElement("bank");
				addAttribute(bank, "name", bankDataBean.getName().trim());
				addAttribute(bank, "number", bankDataBean.getNumber().trim());
				addAttribute(bank, "city", bankDataBean.getCity().trim());
				addAttribute(bank, "country", bankDataBean.getCountry().trim());
				addAttribute(bank, "IBAN", bankDataBean.getIban().trim());
				addAttribute(bank, "BIC", bankDataBean.getBic().trim());
				bankDetails.appendChild(bank);
			}
		}
		
		return bankDetails;
	}

	/**
	 * Shared by the bank lookup and the relation data lookup; it returns the same AS400 connection
	 * that getISOCurrencyCode asks for directly.
	 */
	private BillingConnection getConnection() throws Exception {
		return BillingConnectionHelper.getAS400Connection();
	}

	/**
	 * Writes a single address of type businessAddress from the company data.
	 */
	private Element getSenderLocationsElement(Document doc) throws Exception {
		Element locations = doc.createElement("locations");
		Element address = doc.createElement("address");

		addAttribute(address, "type", "businessAddress");
		addAttribute(address, "name", companyData.getName1());
		addAttribute(address, "name2", companyData.getName2());
		addAttribute(address, "name3", companyData.getName3());
		addAttribute(address, "name4", companyData.getName4());
		addAttribute(address, "name5", companyData.getName5());
		addAttribute(address, "street", companyData.getStreet());
		addAttribute(address, "houseNumber", companyData.getHouseNumber());
		addAttribute(address, "postalCode", companyData.getPostalCode());
		addAttribute(address, "city", companyData.getCity());
		addAttribute(address, "country", companyData.getCountry());
		addAttribute(address, "isoCountry", companyData.getISOCountry());

		locations.appendChild(address);
		return locations;
	}

	/**
	 * Receiver data comes from the relation record fetched in getXML, not from the invoice header.
	 */
	private Element getReceiverElement(Document doc, DCGegevensBean relatiegegevens) throws Exception {
		Element receiver = doc.createElement("receiver");
		receiver.appendChild(getReceiverCompanyDetailsElement(doc, relatiegegevens));
		receiver.appendChild(getReceiverLocationsElement(doc, relatiegegevens));
		return receiver;
	}

	private Element getReceiverCompanyDetailsElement(Document doc, DCGegevensBean relatiegegevens) throws Exception {
		Element companyDetails = doc.createElement("companyDetails");

		addAttribute(companyDetails, "name", relatiegegevens.getNaam1());
		// Unlike the other fields, the relation number is trimmed before addAttribute, so a null
		// relation number throws here instead of being skipped.
		addAttribute(companyDetails, "debtorNumber", relatiegegevens.getRelatienummer().trim());
		addAttribute(companyDetails, "vatNumber", relatiegegevens.getBTWNummer());
		addAttribute(companyDetails, "telephone", relatiegegevens.getTelefoon());
		addAttribute(companyDetails, "fax", relatiegegevens.getFax());
		addAttribute(companyDetails, "email", relatiegegevens.getEmailAdres());
		addAttribute(companyDetails, "website", relatiegegevens.getWebsite());
		
		return companyDetails;
	}

	/**
	 * name4, name5, street, houseNumber and country are not read from fixed getters: each settings
	 * field names a getter on relatiegegevens whose result is used, and a blank setting leaves
	 * that attribute out.
	 */
	private Element getReceiverLocationsElement(Document doc, DCGegevensBean relatiegegevens) throws Exception {
		Element locations = doc.createElement("locations");
		Element address = doc.createElement("address");

		addAttribute(address, "type", "invoiceAddress");
		addAttribute(address, "name", relatiegegevens.getNaam1());
		addAttribute(address, "name2", relatiegegevens.getNaam2());
		addAttribute(address, "name3", relatiegegevens.getNaam3());
		
		// A blank reference means that attribute is not written at all; the trim call requires the
		// setting to be non-null.
		String naam4Ref = is.getNaam4Ref();
		if (naam4Ref.trim().length() > 0)
			addAttribute(address, "name4", (String) MethodInvoker.invokeGetter(relatiegegevens, naam4Ref));
		
		String naam5Ref = is.getNaam5Ref();
		if (naam5Ref.trim().length() > 0)
			addAttribute(address, "name5", (String) MethodInvoker.invokeGetter(relatiegegevens, naam5Ref));
		
		String straatRef = is.getStraatRef();
		if (straatRef.trim().length() > 0)
			addAttribute(address, "street", (String) MethodInvoker.invokeGetter(relatiegegevens, straatRef));

		String huisnrRef = is.getHuisnummerRef();
		if (huisnrRef.trim().length() > 0)
			addAttribute(address, "houseNumber", (String) MethodInvoker.invokeGetter(relatiegegevens, huisnrRef));
		
		addAttribute(address, "postalCode", relatiegegevens.getPostcode());
		addAttribute(address, "city", relatiegegevens.getWoonplaats());

		String landRef = is.getLandRef();
		if (landRef.trim().length() > 0)
			addAttribute(address, "country", (String) MethodInvoker.invokeGetter(relatiegegevens, landRef));
		
		addAttribute(address, "isoCountry", relatiegegevens.getLandISO());
		
		locations.appendChild(address);
		return locations;
	}

	/**
	 * The line collection is cast to ArrayList, so a different collection type from the header
	 * would throw a ClassCastException here.
	 */
	private Element getBodyElement(Document doc, HistorieFactuurkop historischeFactuur) throws Exception {
		Element body = doc.createElement("body");
		body.appendChild(getBodyDescriptionElement(doc, historischeFactuur));
		body.appendChild(getBodyLineItemsElement(doc, (ArrayList) historischeFactuur.getHistorieFactuurregelCollection(QueryFactory.create())));
		body.appendChild(getBodyTotalsElement(doc, historischeFactuur));
		return body;
	}

	/**
	 * The description comes from the invoice's trimmed reference description.
	 */
	private Element getBodyDescriptionElement(Document doc, HistorieFactuurkop historischeFactuur) throws Exception {
		Element description = (Element) doc.createElement("description");
		description.setTextContent(getBodyDescription(historischeFactuur));
		return description;
	}

	private String getBodyDescription(HistorieFactuurkop historischeFactuur) throws Exception {
		String description = historischeFactuur.getHstFReferentieOmschr().trim();
		return description;
	}

	/**
	 * Splits the invoice lines into lineItemGroup elements: B lines become lineItem elements, A
	 * lines become freeText or, when they start with the purchase order prefix, set the purchase
	 * order number instead of producing output.
	 */
	private Element getBodyLineItemsElement(Document doc, ArrayList factuurregels) throws Exception {
		// Decided once from the first line and used for the whole list: the two branches below
		// group lines differently depending on whether the invoice starts with an A line.
		boolean eersteFactuurregelIsARegel = eersteFactuurregelIsARegel(factuurregels);
		Element lineItems = doc.createElement("lineItems");

		// Holds elements waiting to go into the next group; it is cleared only after a group is
		// flushed.
		ArrayList lineItemGroupItems = new ArrayList(2);

		for (int i = 0; i < factuurregels.size(); i++) {
			HistorieFactuurregel factuurregel = (HistorieFactuurregel) factuurregels.get(i);
			// Lines for which isAnachronRegel is false are skipped entirely and do not affect
			// grouping.
			if (HistorischeFactuurregelHelper.isAnachronRegel(factuurregel)) {
				// When the list starts with an A line, A lines are buffered and each B line closes
				// a group: the group holds the B lineItem first, then the buffered free text. For
				// A1, B1, A2, B2 this gives [B1, A1] and [B2, A2].
				if (eersteFactuurregelIsARegel) {			
					// Eerste factuurregel is een A regel.
					if (HistorischeFactuurregelHelper.isARegel(factuurregel)) {
						// Factuurregel is een A regel, dus geen bijbehorende B regel.
						if (getUsePurchaseOrderPrefix()) {
							// For a prefix "PO:" and a line "PO:4711", the substring after the
							// prefix gives the purchase order number "4711", and no freeText
							// element is created for that line.
							if (factuurregelStartsWithPrefix(factuurregel)) {
								// If the line starts with the prefix but it is not a B line (it is an A-line)
								// then this line does not serve any purpose and the user probably intended to use a B-line,
								// so we take out the prefix and use this line as the purchase order number.
								bodyLineItemPurchaseOrderNumber = factuurregel.getHstROmschrijving1().substring(purchaseOrdernumberPrefix.length());
							} else
								lineItemGroupItems.add(createFreeTextElementFromARegel(doc, factuurregel)); // Gebruik alleen de omschrijving in de A regel.
						} else
							lineItemGroupItems.add(createFreeTextElementFromARegel(doc, factuurregel)); // Gebruik alleen de omschrijving in de A regel.
					} else {
						// A new group is created for each B line, and the buffered A elements are
						// appended after its lineItem.
						Element lineItemGroup = doc.createElement("lineItemGroup");
						lineItemGroup.appendChild(createLineItemFromBRegel(doc, factuurregel)); // Create lineItem from B regel.
						
						// Buffered elements are moved into the group before the buffer is cleared;
						// clearing first would drop them.
						appendElementsToLineItemGroup(lineItemGroupItems, lineItemGroup);
						lineItems.appendChild(lineItemGroup);
						lineItemGroupItems.clear();
					}
				} else { 
					// Eerste factuurregel is geen A regel.
					Element lineItemGroup = doc.createElement("lineItemGroup");
					
					// In this branch a B line is buffered instead of opening a group, so it is
					// grouped with the A lines that follow it.
					if (HistorischeFactuurregelHelper.isBRegel(factuurregel)) {
						// B line: add it as a line item to the current group.
						lineItemGroupItems.add(createLineItemFromBRegel(doc, factuurregel));
					} else {
						// Same prefix rule as in the first branch: a prefixed A line sets the
						// purchase order number for the lineItems created after it.
						if (getUsePurchaseOrderPrefix()) {
							if (factuurregelStartsWithPrefix(factuurregel)) {
								// If the line starts with the prefix but it is not a B line (it is an A-line)
								// then this line does not serve any purpose and the user probably intended to use a B-line,
								// so we take out the prefix and use this line as the purchase order number.
								bodyLineItemPurchaseOrderNumber = factuurregel.getHstROmschrijving1().substring(purchaseOrdernumberPrefix.length());
							} else
								lineItemGroupItems.add(createFreeTextElementFromARegel(doc, factuurregel));
						} else
							lineItemGroupItems.add(createFreeTextElementFromARegel(doc, factuurregel));
					}
					// A group is flushed only when the next line is a B line or this is the last
					// line. For B1, A1, B2 the groups are [B1, A1] and [B2]. The lineItemGroup
					// created on other iterations is not attached.
					if (i + 1 < factuurregels.size()) { 
						HistorieFactuurregel volgendeFactuurregel = (HistorieFactuurregel) factuurregels.get(i + 1);
						if (HistorischeFactuurregelHelper.isBRegel(volgendeFactuurregel)) {
							lineItems.appendChild(lineItemGroup);
							appendElementsToLineItemGroup(lineItemGroupItems, lineItemGroup);
							lineItemGroupItems.clear();
						}
					} else {
						// On the last line the buffer is flushed into the final group.
						appendElementsToLineItemGroup(lineItemGroupItems, lineItemGroup);
						lineItems.appendChild(lineItemGroup);
					}
				}
			}
		}

		return lineItems;
	}

	/**
	 * The comparison is case-sensitive and uses the prefix as stored, without trimming.
	 */
	private boolean factuurregelStartsWithPrefix(HistorieFactuurregel factuurregel) throws Exception {
		return factuurregel.getHstROmschrijving1().startsWith(purchaseOrdernumberPrefix);
	}

	/**
	 * The prefix is applied only when both the application flag is on and the prefix from the
	 * settings is non-blank.
	 */
	private boolean getUsePurchaseOrderPrefix() throws Exception {
		if (ApplicationConfiguration.getInstance().getUsePurchaseOrdernumberPrefix())
			return purchaseOrdernumberPrefix != null && purchaseOrdernumberPrefix.trim().length() > 0;
		
		return false;
	}

	/**
	 * Appends the buffered elements in the order they were added, which keeps the original line
	 * order inside a group.
	 */
	private void appendElementsToLineItemGroup(ArrayList lineItemGroupItems, Element lineItemGroup) {
		for (int j = 0; j < lineItemGroupItems.size(); j++) {
			Element element = (Element) lineItemGroupItems.get(j);
			lineItemGroup.appendChild(element);
		}
	}

	/**
	 * The text comes from getDescription, so it follows the same long-description-first rule as
	 * lineItem descriptions.
	 */
	private Element createFreeTextElementFromARegel(Document doc, HistorieFactuurregel factuurregel) throws Exception {
		Element freeTextElement = (Element) doc.createElement("freeText");
		freeTextElement.setTextContent(getDescription(factuurregel));
		return freeTextElement;
	}

	/**
	 * Builds one lineItem from a B line; the order, delivery, period, contract and tender
	 * attributes come from the static fields and are left out while those are null.
	 */
	private Element createLineItemFromBRegel(Document doc, HistorieFactuurregel factuurregel) throws Exception {
		Element lineItem = doc.createElement("lineItem");

		addAttribute(lineItem, "description", getDescription(factuurregel));
		// Parsing and reformatting removes leading zeros, so a stored line number "0007" is
		// written as "7"; a non-numeric value throws NumberFormatException.
		addAttribute(lineItem, "lineNumber", String.valueOf(Integer.parseInt(factuurregel.getHstRRglNummer())));
		addAttribute(lineItem, "name", bodyLineItemName);
		addAttribute(lineItem, "quantity", String.valueOf(HistorischeFactuurregelHelper.getAantal(factuurregel)));
		// Amounts from the line are boxed as Long and passed to the formatter, which produces the
		// XSD decimal text.
		addAttribute(lineItem, "unitPrice", Formathelper.getXSDDecimal(Long.valueOf(factuurregel.getHstRPrijs())));
		addAttribute(lineItem, "purchaseOrderNumber", getBodyLineItemPurchaseOrderNumber(factuurregel));
		addAttribute(lineItem, "orderNumber", bodyLineItemOrderNumber);
		addAttribute(lineItem, "orderDate", bodyLineItemOrderDate);
		addAttribute(lineItem, "deliveryDate", bodyLineItemDeliveryDate);
		addAttribute(lineItem, "periodStartDate", bodyLineItemPeriodStartDate);
		addAttribute(lineItem, "periodEndDate", bodyLineItemPeriodEndDate);

		addAttribute(lineItem, "netAmount", Formathelper.getXSDDecimal(Long.valueOf(factuurregel.getHstRBerekendBedrag())));

		addAttribute(lineItem, "vatAmount", Formathelper.getXSDDecimal(Long.valueOf(factuurregel.getHstRBTWBedrag())));
		addAttribute(lineItem, "vatRate", factuurregel.getHstRBTWPercentageAtr().toString());
		addAttribute(lineItem, "vatCode", factuurregel.getHstRBTWToerekening());

		addAttribute(lineItem, "costCentre", factuurregel.getHstRKostenplaats());
		addAttribute(lineItem, "costSort", factuurregel.getHstRKostendrager());
		addAttribute(lineItem, "contractNumber", bodyLineItemContractNumber);
		addAttribute(lineItem, "tenderNumber", bodyLineItemTenderNumber);
		addAttribute(lineItem, "display", "true");
		return lineItem;
	}

	/**
	 * Returns the number last set from a prefixed A line; the line argument does not influence the
	 * result.
	 */
	private String getBodyLineItemPurchaseOrderNumber(HistorieFactuurregel factuurregel) throws Exception {
		return bodyLineItemPurchaseOrderNumber;
	}

	/**
	 * Reads element 0 without a size check, so an invoice with no lines throws
	 * IndexOutOfBoundsException.
	 */
	private boolean eersteFactuurregelIsARegel(ArrayList factuurregels) throws Exception {
		HistorieFactuurregel factuurregel = (HistorieFactuurregel) factuurregels.get(0);
		return (HistorischeFactuurregelHelper.isARegel(factuurregel));
	}

	/**
	 * Uses the long description when it has non-blank text; otherwise it joins description 1 and a
	 * non-blank description 2 with no separator, so "Huur " and "juni" give "Huur juni". The
	 * result is trimmed.
	 */
	private String getDescription(HistorieFactuurregel factuurregel) throws Exception {
		String description;
		if (factuurregel.getHstROmschrijvingLang().trim().length() > 0)
			description = factuurregel.getHstROmschrijvingLang();
		else {
			description = factuurregel.getHstROmschrijving1();
			if (factuurregel.getHstROmschrijving2() != null && factuurregel.getHstROmschrijving2().trim().length() > 0)
				description = description + factuurregel.getHstROmschrijving2();
		}
		return description.trim();
	}

	/**
	 * Writes one vatTotals child per stored VAT row and adds up the row VAT amounts for the
	 * overall vatAmount.
	 */
	private Element getBodyTotalsElement(Document doc, HistorieFactuurkop historischeFactuur) throws Exception {
		Element totals = doc.createElement("totals");
		Collection btwregels = null;
		long btwregelBedrag = 0;

		// The query selects the VAT rows by this invoice's administration and invoice number.
		btwregels = historischeFactuur.getHistorieBTWCollection(QueryFactory.create(new StringBuilder().append("admAdministratieNummer='").append(historischeFactuur.getAdmAdministratieNummer()).append("' AND ").append("hstFNummer").append("='").append(historischeFactuur.getHstFNummer()).append("'").toString()));
		for (Iterator iterator = btwregels.iterator(); iterator.hasNext();) {
			HistorieBTW btwregel = (HistorieBTW) iterator.next();
			// The running sum is the only source of the total vatAmount; the header's own VAT
			// fields are not used for it.
			btwregelBedrag += btwregel.getHstBBedrag();

			Element vatTotals = doc.createElement("vatTotals");
			addAttribute(vatTotals, "vatRate", Formathelper.getXSDDecimal(btwregel.getHstBBTWPercentage().toString()));
			addAttribute(vatTotals, "vatCode", btwregel.getHstBBTWToerekening());
			addAttribute(vatTotals, "grossAmount", Formathelper.getXSDDecimal(Long.valueOf(btwregel.getHstBBTWGronslag())));
			addAttribute(vatTotals, "netAmount", Formathelper.getXSDDecimal(Long.valueOf(btwregel.getHstBNettoRegelBedrag())));
			addAttribute(vatTotals, "vatAmount", Formathelper.getXSDDecimal(Long.valueOf(btwregel.getHstBBedrag())));
			totals.appendChild(vatTotals);
		}

		// grossAmount comes from the header's total invoice amount, and netAmount from the amount
		// excluding VAT, formatted by the overload that takes a true flag.
		addAttribute(totals, "grossAmount", Formathelper.getXSDDecimal(Long.valueOf(historischeFactuur.getHstFTotaalFaktuurBedr())));
		addAttribute(totals, "netAmount", Formathelper.getXSDDecimal(historischeFactuur.getHstFGoedBedrExclBTW(), true));
		addAttribute(totals, "discountPercentage", Formathelper.getXSDDecimal(historischeFactuur.getHstFBetalingskortPct()));
		String discount = historischeFactuur.getHstFFaktuurKortingOpg();
		
		// The discount amount is written only when the stored discount text is non-blank.
		if (discount != null && discount.trim().length() > 0)
			addAttribute(totals, "discountAmount", Formathelper.getXSDDecimal(discount, true));
		
		addAttribute(totals, "vatAmount", Formathelper.getXSDDecimal(Long.valueOf(btwregelBedrag)));

		return totals;
	}

	/**
	 * Skips null and blank values and trims the rest, so optional data never produces empty
	 * attributes; callers rely on this instead of checking each field.
	 */
	private static void addAttribute(Element el, String name, String value) {
		if (value != null && value.trim().length() > 0) {
			el.setAttribute(name, value.trim());
		}
	}

	/**
	 * Serializes the document, loads the schema file from the resources folder and validates
	 * against it; the schema is read from disk on every call.
	 */
	public static boolean validateXML(Document xml) throws Exception {
		String xsdFileName = BillingPathHelper.getResourcesFolderPath() + File.separator + "Ingis" + File.separator + "ingis_schema_v_1.2.xsd";
        // Validation runs on the serialized bytes, so it checks the document as it would be
        // written out.
        Source xmlFile = new StreamSource(new ByteArrayInputStream(getXMLAsByteArray(xml)));
        SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
        Schema schema = schemaFactory.newSchema(new File(xsdFileName));
        Validator validator = schema.newValidator();
        try {
            Log.debug(XMLHelper.getXMLAsString(xml));
        	validator.validate(xmlFile);
            Log.info("Document is valid");
            return true;
        } catch (SAXException e) {
            Log.error("Document is NOT valid: " + e.getLocalizedMessage());
            e.printStackTrace();
            throw e;
        }
	}
	
	/**
	 * Returns false as soon as any of name, number, city, country, IBAN or BIC is null or blank;
	 * the bank itself must not be null.
	 */
	public static boolean isIngisBankValid(IngisBankDataBean bank) {
		if (isEmpty(bank.getName()))
			return false;
		if (isEmpty(bank.getNumber()))
			return false;
		if (isEmpty(bank.getCity()))
			return false;
		if (isEmpty(bank.getCountry()))
			return false;
		if (isEmpty(bank.getIban()))
			return false;
		if (isEmpty(bank.getBic()))
			return false;			
		return true;
	}

	private static boolean isEmpty(String name) {
		return name == null || name.trim().length() == 0;
	}

	/**
	 * Chooses test or production URL and credentials, checks that both credentials are non-blank,
	 * then posts the invoice number with the XML and PDF streams and returns the client's result.
	 */
	public boolean upload(String administratie, String factuurNummer, byte[] pdf, byte[] xml, boolean test) throws Exception {
		URL url = null;
		String username = null;
		String password = null;
		
		// The URL is resolved before the credentials are checked, so a malformed URL is reported
		// before a missing user name or password.
		if (test) {
			url = getURL(true);
			username = is.getUserNameTest();
			password = is.getPasswordTest();
		} else {
			url = getURL(false);
			username = is.getUserNameProd();
			password = is.getPasswordProd();
		}
		
		if (username == null || username.trim().length() == 0)
			throw new UserMessageException("msg-ingis-settings-user-not-found");

		if (password == null || password.trim().length() == 0)
			throw new UserMessageException("msg-ingis-settings-password-not-found");
		
		// A new client is created per upload with the selected URL and credentials.
		HttpPostUploadClient ingisUploadClient = new HttpPostUploadClient(url, username, password);
		
		return ingisUploadClient.upload(factuurNummer, new ByteArrayInputStream(xml), new ByteArrayInputStream(pdf));
	}

	/**
	 * Turns a malformed URL from the settings into a user message key instead of a raw
	 * MalformedURLException.
	 */
	private URL getURL(boolean test) throws MalformedURLException, Exception {
		try {
			if (test)
				return new URL(is.getTestURL());
			else
				return new URL(is.getProdURL());
		} catch (MalformedURLException e) {
			throw new UserMessageException("msg-ingis-settings-url-error");
		}
	}

	// =============== TEST =======================================================================

	public static void main(String[] args) throws Exception {

		VerzorgingsgebiedDBData	 dbData = new VerzorgingsgebiedDBData("db.example", "FAKTBI1B", "exampleuser", "<password>");
		DBPersistenceManager.setDefaultDataBase(dbData);

		HistorieFactuurkopPK factuurKey = new HistorieFactuurkopPK();
		factuurKey.setAdmAdministratieNummer("ALBRR");
		factuurKey.setHstFNummer("000005069");
		HistorieFactuurkop factuur = (HistorieFactuurkop) HistorieFactuurkopManagerFactory.getInstance().findByPrimaryKey(factuurKey);
		Document xmlDocument = getXMLDocument(factuur);
		
		prettyPrint(xmlDocument);
		System.exit(0);
	}

    /**
     * Prints the document with indentation to standard output through an identity Transformer; the
     * encoding property is set twice, and the later ISO-8859-1 value is the one in force.
     */
    public static final void prettyPrint(Document xml) throws Exception {
        Transformer tf = TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty("encoding", "UTF-8");
        tf.setOutputProperty("indent", "yes");
        tf.setOutputProperty("encoding", "ISO-8859-1");
        Writer out = new StringWriter();
        tf.transform(new DOMSource(xml), new StreamResult(out));
        System.out.println(out.toString());
    }
}
