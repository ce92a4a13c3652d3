/*
 * Parses stored invoice and mail templates as XHTML into DOM documents and hands parts of them
 * back as strings. The nested resolver answers the parser's DOCTYPE and entity requests from files
 * in the web folder's ui/html directory. It also builds a cached list of usage-group code options,
 * the start of a new XHTML file with the current CSS style, and a table reload that first resets
 * every row.
 */
package nl.braravel.billing.adapters.applicatiebeheer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;

import nl.braravel.billing.adapters.BillingAdapter;
import nl.braravel.billing.db.FactuurTemplateDataBean;
import nl.braravel.billing.db.MailTemplateDataBean;
import nl.braravel.billing.dbhelpers.FactuurTemplateHelper;
import nl.braravel.billing.dbhelpers.GebruiksgroepHelper;
import nl.braravel.billing.dbhelpers.MailTemplateHelper;
import nl.braravel.billing.interfaces.ApplicatiebeheerdersNiveau;
import nl.braravel.billing.uiobjects.BillingODBTable;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.MaintenancePanel;
import nl.quarara.esp.uiobjects.Option;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.xml.XMLFactory;
import nl.quarara.esp.xml.XMLHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@SuppressWarnings(value={"unchecked", "unused"})
public class TemplatesAdapter extends BillingAdapter implements ApplicatiebeheerdersNiveau
{
	public MaintenancePanel activePanel;
	
	// Read by getNewXHTMLfileHeader; when null, the style element there is written empty.
	public StringBuffer cssStyle;
	
	public StringBuffer code;
	
	public Option[] gebruiksgroepCodeOptions;
	
	public TemplatesAdapter(DataObject dataObject) throws Exception
	{
		super(dataObject);
	}
	
	// Matches only the last path segment of the systemId against four known file names. Any other
	// name returns null, which SAX treats as a request to resolve the entity in its default way.
	static class CachedDTD implements EntityResolver 
	{
	      public static final String XHTML_DTD = "xhtml1-strict.dtd";
	      public static final String XHTML_LAT1 = "xhtml-lat1.ent";
	      public static final String XHTML_SYMBOL = "xhtml-symbol.ent";
	      public static final String XHTML_SPECIAL = "xhtml-special.ent";
	      
	      public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException 
	      {
		        // For a systemId ending in "/DTD/xhtml1-strict.dtd" this gives
		        // "xhtml1-strict.dtd"; with no "/" at all, lastIndexOf returns -1 and the whole
		        // systemId is kept.
		        String filename = systemId.substring(systemId.lastIndexOf("/")+1);
		        InputStream in = null;
		        File subFolder = new File(BillingPathHelper.getWebFolderPath()+"/ui/html/");
		        if (filename.equals(XHTML_DTD)) 
		        {
		            in = new FileInputStream(subFolder + "/" + XHTML_DTD);
		        } 
		        else if (filename.equals(XHTML_LAT1)) 
		        { 
		            in = new FileInputStream(subFolder + "/" + XHTML_LAT1);
		        } 
		        else if (filename.equals(XHTML_SYMBOL)) 
		        {
		            in = new FileInputStream(subFolder + "/" + XHTML_SYMBOL);
		        } 
		        else if (filename.equals(XHTML_SPECIAL)) 
		        {
		            in = new FileInputStream(subFolder + "/" + XHTML_SPECIAL);
		        } 
		        else 
		        { // can't resolve it
		        	return null;
		        }
		        return new InputSource(in);
	      }
    }

	// Re-parses the whole template on each call, then serializes the first div whose id attribute
	// equals the given id.
	public String getDivElementById(Object templateDataBean, String id) throws Exception
	{
		Document document = getXHTMLDocument(templateDataBean);
		Element divElement = XMLHelper.getFirstElement(document.getDocumentElement(), "div", "id", id);
		return XMLHelper.parseToString(divElement, false, 0);
	}
	
	public Document getXHTMLDocument(Object templateDataBean) throws Exception
	{
		// get templateString
		String templateString = null;
		// For a bean of any other type templateString stays null.
		if (templateDataBean instanceof FactuurTemplateDataBean)
		{ templateString = FactuurTemplateHelper.getTemplateString((FactuurTemplateDataBean)templateDataBean); }
		else if (templateDataBean instanceof MailTemplateDataBean)
		{ templateString = MailTemplateHelper.getTemplateString((MailTemplateDataBean)templateDataBean); }
		// parse templateString
		DocumentBuilder builder = XMLFactory.getBuilder(false, false);
		// Set before parse so that DOCTYPE and entity references are read through CachedDTD's
		// local files.
		builder.setEntityResolver(new CachedDTD());
		return builder.parse(new InputSource(new StringReader(templateString)));
	}
	
	public Option[] getGebruiksgroepCodeOptions() throws Exception
	{
		// Built once per adapter instance; later calls return the same array, so usage groups
		// added afterwards do not appear in it.
		if (this.gebruiksgroepCodeOptions != null)
		{ return this.gebruiksgroepCodeOptions; }
		Collection gebruiksgroepen = GebruiksgroepHelper.getGebruiksgroepen();
		// One extra slot for the leading placeholder with an empty value; for 3 usage groups the
		// array has 4 entries, filled at indices 1 to 3.
		gebruiksgroepCodeOptions = new Option[gebruiksgroepen.size()+1];
		gebruiksgroepCodeOptions[0] = new Option("&#60geen&#62", "");
		int i = 1;
		for (Iterator iterator = gebruiksgroepen.iterator(); iterator.hasNext(); )
		{
			Gebruiksgroep gebruiksgroep = (Gebruiksgroep)iterator.next();
			// The usage-group code is both the label and the value.
			gebruiksgroepCodeOptions[i] = new Option(gebruiksgroep.getGebruiksgroepcode(), gebruiksgroep.getGebruiksgroepcode());
			i++;
		}
		return gebruiksgroepCodeOptions;
	}
	
	// Writes only the XML declaration, the opening html tag and a closed head; no body or closing
	// html tag is added here.
	public Object getNewXHTMLfileHeader()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append( "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n");
		buffer.append( "<html>\n");
		buffer.append( "<head>\n");
		buffer.append( "<style type=\"text/css\">");
		buffer.append( (this.cssStyle != null ? this.cssStyle : ""));
		buffer.append( "</style>");
		buffer.append( "</head>\n");
		return buffer.toString();
	}
	
	/**
	 * Close adapter.
	 */
	@Override
	public void close() throws Exception
	{
		
	}
	
	// A null table is ignored; each row is reset before the table itself is reloaded.
	public void reload(BillingODBTable table) throws Exception
	{
		if (table != null)
		{
			ArrayList tableRows = table.getRows();
			for (int i = 0; i < tableRows.size(); i++)
			{
				TableRow tableRow = (TableRow)tableRows.get(i);
				table.resetTableRow(tableRow);
			}
			table.reload();
		}
	}
}
