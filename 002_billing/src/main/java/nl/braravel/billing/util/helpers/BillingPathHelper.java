/*
 * Works out file-system folders for the web application and its PDF output. The web folder is
 * found by walking up from the compiled class file of BillingConnectionHelper to the folder that
 * holds WEB-INF. The root, resources and template paths are built on that folder. Archive and
 * report paths start instead from PDF store settings in ApplicationConfiguration and add
 * sub-folders chosen by a prefix option.
 */
package nl.braravel.billing.util.helpers;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;

import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.uiobjects.combobox.ReportPDFStorePrefix;
import nl.braravel.fak.session.FAKSessionBean;

public class BillingPathHelper
{
	/**
	 * Parent of the web folder, so a class under /srv/app/web/WEB-INF/classes gives /srv/app.
	 */
	public static String getApplicationRootFolderPath()
	{
		File f = new File(getWebFolderPath()); // nu zijn we bij het /web folder
		return f.getParentFile().getPath(); // nu gaan we 1 omlaag
	}

	public static String getArchivePath(String administratie, String gebruiksgroepCode, String boekjaar) throws Exception
	{
		// The prefix is joined with "/" only when it is non-blank, so option 0 yields the bare PDF
		// store path.
		String prefix = getArchivePrefix(administratie, gebruiksgroepCode, boekjaar);
		if (prefix.trim().length() > 0)
			return ApplicationConfiguration.getInstance().getPdfStorePath() + "/" + prefix;
		return ApplicationConfiguration.getInstance().getPdfStorePath();
	}

	public static String getArchivePrefix(String administratie, String gebruiksgroepCode, String boekjaar) throws Exception
	{
		String path = "";
		// Option 3 with " 005 ", "A1" and "B" gives "005/A1/B". Any value other than "0" to "3",
		// null included, also gives "". Options 1 to 3 trim their arguments, so those arguments
		// must be non-null.
		String prefixOption = ApplicationConfiguration.getInstance().getPdfStorePrefix();
		// 0 = geen prefix, 1 = administratie, 2 = + gebruiksgroep, 3 = + boekjaar
		if ("0".equals(prefixOption))
		{
			return path;
		}
		else if ("1".equals(prefixOption))
		{
			path = administratie.trim();
		}
		else if ("2".equals(prefixOption))
		{
			path = administratie.trim() + "/" + gebruiksgroepCode.trim();
		}
		else if ("3".equals(prefixOption))
		{
			path = administratie.trim() + "/" + gebruiksgroepCode.trim() + "/" + boekjaar.trim();
		}
		return path;
	}
	
	public static String getArchiveRootPath() throws Exception
	{
		return ApplicationConfiguration.getInstance().getPdfStorePath();
	}

	public static String getWebFolderPath()
	{
		String className = BillingConnectionHelper.class.getName();
		if (className.lastIndexOf(".") >= 0)
			className = className.substring(className.lastIndexOf(".") + 1);

		// Only the simple name is passed, so getResource looks in the class's own package folder;
		// decoding turns escapes such as %20 into spaces.
		URL url = BillingConnectionHelper.class.getResource(className + ".class");

		// The class file must lie below a folder named WEB-INF, or the upward walk runs out of
		// parents and throws a NullPointerException.
		File f = new File(URLDecoder.decode(url.getPath()));

		// zoek omhoog naar de WEB-INF folder
		while (!f.getName().equals("WEB-INF"))
			f = f.getParentFile();

		f = f.getParentFile(); // nu zijn we bij de folder boven WEB-INF

		// Dropping everything before the first separator leaves a Unix path unchanged and turns
		// C:\srv\web into \srv\web.
		String path = f.getPath();

		// halen vooraan alles weg tot aan de eerste separator
		path = path.substring(path.indexOf(File.separator));

		return path;
	}

	public static String getResourcesFolderPath()
	{
		// zoek in applicatie root naar een resources folder
		File f = new File(getApplicationRootFolderPath() + File.separator + "resources");
		if (f.exists())
			return f.getPath();
		else
			return getWebFolderPath();
	}

	public static String getReportTemplatesPath() throws Exception
	{
		// For example /srv/app/resources/templates/overzichten/fakfms when a resources folder
		// exists.
		return getResourcesFolderPath() +
			File.separator + "templates" +
			File.separator + "overzichten" +
			File.separator + "FAKFMS".toLowerCase();
	}

	public static String getReportsPath(String gebruiker, String administratie, String gebruiksgroep) throws Exception
	{
		String path = null;
		path = ApplicationConfiguration.getInstance().getReportPDFStoreBasePath();
		// A null or blank base path returns null and creates nothing.
		if (path != null && path.trim().length() > 0)
		{
			String prefixOption = ApplicationConfiguration.getInstance().getReportPDFStorePrefix();
			// Only GEBRUIKER joins with File.separator, the others with "/". A null administratie
			// or gebruiksgroep leaves the base path unchanged.
			if (ReportPDFStorePrefix.GEBRUIKER.equals(prefixOption))
				path = path + File.separator + gebruiker;
			else if (ReportPDFStorePrefix.ADMINISTRATIE.equals(prefixOption) && administratie != null)
				path = path + "/" + administratie;
			else if (ReportPDFStorePrefix.ADMINISTRATIE_GEBRUIKSGROEP.equals(prefixOption) && administratie != null && gebruiksgroep != null)
				path = path + "/" + administratie + "/" + gebruiksgroep;
			File file = new File(path);
			// The folder is created, parents included, when missing.
			if (!file.exists())
			{
				file = new File(path);
				file.mkdirs();
			}
			return path;
		}
		return null;
	}

	public static String getReportsPath(String gebruiker) throws Exception
	{
		FAKSessionBean sessionBean = BillingConnectionHelper.getOrCreateFAKSessionBean();
		return getReportsPath(gebruiker, sessionBean.getAdministratieCode(), sessionBean.getGebruiksgroepCode());
	}

	public static String getTestPath()
	{
		return "/home/Billing/test";
	}

}
