/*
 * Keeps the invoice templates in the database in step with the template folders under the
 * resources, and hands them to the rest of the billing code. Each listing first scans the folders
 * and inserts any folder template not yet stored as a shared row (empty verzorgingsgebied), giving
 * it the lowest free index. It then reads all rows back. The per-environment lookup, the existence
 * check and the delete all go through that listing, so each of them can insert rows as a side
 * effect.
 */
package nl.braravel.billing.dbhelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import nl.braravel.billing.ApplicationConstants;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.connectors.FactuurTemplateConnector;
import nl.braravel.billing.db.FactuurTemplate;
import nl.braravel.billing.db.FactuurTemplateDataBean;
import nl.braravel.billing.db.FactuurTemplateManagerFactory;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.Filehelper;
import nl.quarara.jsql.QueryFactory;

public class FactuurTemplateHelper {
	/**
	 * Pairs of regex pattern and replacement, applied in order by replaceCharacters. None holds a
	 * regex metacharacter or a dollar sign, so each acts as literal text: the newline character
	 * reference becomes a real newline, and the Unicode replacement character becomes a numeric
	 * character reference.
	 */
	private static final String[][] charMapping = {
		{"&#10;", "\n"},
		{"\uFFFD", "&#8364;"}
	};
	
	public static String getTemplateString(FactuurTemplateDataBean factuurTemplateDataBean) throws IOException {
	    String template = factuurTemplateDataBean.getTemplate();
        return replaceCharacters(template);
    }
	
	private static String replaceCharacters(String value) {
        for (int i=0; i<charMapping.length; i++)
            value = value.replaceAll(charMapping[i][0], charMapping[i][1]);
        return value;
    }

	public static String getStringFromByteArray(byte[] bytes) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        // On a ByteArrayInputStream, available() is the whole array length here, so the single
        // read fills buff.
        int length = bais.available();
        char[] chars = new char[length];
        byte [] buff = new byte[length];
        bais.read(buff);
        // Each byte is masked to 0..255 before the cast, so byte -1 becomes char 255 rather than a
        // sign-extended 0xFFFF. The result is a one-byte-per-char mapping, and an empty array
        // gives an empty string.
        for (int i=0; i<length;) {
          chars[i] = (char) (buff[i++] & 0xff);
        }
        String string = new String(chars);
        return string;
    }
	
	public static Collection getAllFactuurTemplates() throws Exception {
		ArrayList dataBeans = getFactuurTemplateDataBeansFromResources();
		for (Iterator iterator = dataBeans.iterator(); iterator.hasNext();) {
			FactuurTemplateDataBean dataBean = (FactuurTemplateDataBean)iterator.next();
			String templateNaam = dataBean.getNaam();
			// Only a row with this name and an empty verzorgingsgebied counts, so an
			// environment-specific row of the same name does not stop the folder template being
			// added as a shared one.
			if (!existsInDatabase(templateNaam)) {
				// The folder-order index set while scanning is replaced by the lowest index free
				// in the table. The table is queried again for each missing template.
				dataBean.setIndex(getNewIndexNumber());
				FactuurTemplateConnector.getInstance().create(dataBean);
			}
		}
		
		return FactuurTemplateManagerFactory.getInstance().getCollection(QueryFactory.create());
	}
	
	private static boolean existsInDatabase(String naam) throws Exception {
		// Single quotes are doubled before the name goes into the filter, so a name like A'B
		// becomes naam='A''B'.
		Collection collection = FactuurTemplateManagerFactory.getInstance().getCollection(QueryFactory.create("naam='" + naam.replace("'", "''") + "'" + " AND " + "verzorgingsgebied" + "=''"));
		return (collection != null && collection.size() > 0);
	}
	
	public static Collection getFactuurTemplates(String dataOmgeving) throws Exception {
		Collection templates = getAllFactuurTemplates();
		ArrayList templatesInDataOmgeving = new ArrayList(templates.size());
		for (Iterator iterator = templates.iterator(); iterator.hasNext();) {
			FactuurTemplate template = (FactuurTemplate)iterator.next();
			// A template is kept when it belongs to the session's data environment or is shared,
			// meaning its verzorgingsgebied is blank after trimming.
			if (template.getVerzorgingsgebied().equals(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()) ||
					  template.getVerzorgingsgebied().trim().length() == 0) {
				templatesInDataOmgeving.add(template);
			}
		}
		
		return templatesInDataOmgeving;
	}
	
	public static boolean isDefaultTemplate(FactuurTemplateDataBean factuurTemplateDataBean) throws Exception {
    	return factuurTemplateDataBean.getNaam().startsWith("FAK_");
    }
	
	public static boolean isDefaultTemplateName(String naam) throws Exception {
	    return Arrays.asList(ApplicationConstants.DEFAULT_FACTUURTEMPLATENAMES).contains(naam);
	}
	
	private static ArrayList getFactuurTemplateDataBeansFromResources() throws Exception {
		ArrayList factuurTemplateDataBeanCollection = new ArrayList();
		File templatesDirectory = new File(BillingPathHelper.getResourcesFolderPath() + File.separator + "templates" + File.separator + "factuur");
		String[] dirs = templatesDirectory.list();
	    
		// Counts accepted directories only. With entries a, b (no HTML) and c, the indexes are 0
		// and 1. File.list gives no guaranteed order.
		int index = 0;
		
	    for (int i=0; i<dirs.length; i++) {
	    	String templateName = dirs[i];
	    	File templateDirectory = new File(templatesDirectory.getPath() + File.separator + templateName);
	    	File templateHTMLFile = new File(templateDirectory.getPath() + File.separator + "invoice-template.html");
	    	// Every entry that is a directory holding invoice-template.html becomes one template,
	    	// named after the directory. Such templates are marked neither editable nor deletable.
	    	if (templateDirectory.isDirectory() && templateHTMLFile.exists()) {
	    		FactuurTemplateDataBean factuurTemplateDataBean = new FactuurTemplateDataBean();
	    		factuurTemplateDataBean.setIndex(index);
	    		factuurTemplateDataBean.setNaam(templateName);
	    		factuurTemplateDataBean.setTemplate(Filehelper.getFileContentsAsString(templateHTMLFile));
	    		factuurTemplateDataBean.setWijzigbaar(false);
	    		factuurTemplateDataBean.setWisbaar(false);
	    		factuurTemplateDataBeanCollection.add(factuurTemplateDataBean);
	    		index++;
	    	}
	    }
	    
		return factuurTemplateDataBeanCollection;
	}
	
	/**
	 * This finds the lowest free index, whatever order the rows arrive in. For indexes
	 * 0,1,2 it returns 3, and for 1,0 it returns 2.
	 */
	public static int getNewIndexNumber() throws Exception {
		int index = 0;
		HashSet usedIndexes = new HashSet();
		Collection coll = FactuurTemplateManagerFactory.getInstance().getCollection(QueryFactory.create());
		for (Iterator iterator = coll.iterator(); iterator.hasNext();) {
			FactuurTemplate tpl = (FactuurTemplate)iterator.next();
			usedIndexes.add(new Integer(tpl.getIndex()));
		}
		// Stops at the first gap: used indexes 0 and 2 give 1, and an empty table gives 0.
		while (usedIndexes.contains(new Integer(index))) {
			index++;
		}
		
		return index;
	}

	public static boolean getAlreadyExists(String naam) throws Exception {
		Collection templates = getFactuurTemplates(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
		for (Iterator iterator = templates.iterator(); iterator.hasNext();) {
			FactuurTemplate factuurTemplate = (FactuurTemplate)iterator.next();
			// The comparison ignores case, so FAK_X and fak_x count as the same name.
			if (naam.equalsIgnoreCase(factuurTemplate.getNaam()))
				return true;
		}
		
		return false;
	}
	
	public static void deleteTemplate(String naam) throws Exception {
		Collection templates = getFactuurTemplates(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
		for (Iterator iterator = templates.iterator(); iterator.hasNext();) {
			FactuurTemplate factuurTemplate = (FactuurTemplate)iterator.next();
			if (naam.equalsIgnoreCase(factuurTemplate.getNaam())) {
				// Only the first case-insensitive match is deleted. A shared template whose folder
				// is still in the resources is inserted again by the next listing.
				FactuurTemplateConnector.getInstance().delete(factuurTemplate);
				break;
			}
		}
	}
	
	public static byte[] getCopyImage() throws Exception {
	    FactuurTemplate factuurTemplate = GebruiksgroepHelper.getFactuurTemplateForGebruiksgroep();
        // An image id of 0 means the template has no copy image of its own, so the named default
        // image is used.
        if (factuurTemplate.getKopieFactuurImageId() == 0)
            return FAKImageHelper.getFAKImage("Kopie factuur.png");
        
        return FAKImageHelper.getFAKImage(factuurTemplate.getKopieFactuurImageId());
	}
}
