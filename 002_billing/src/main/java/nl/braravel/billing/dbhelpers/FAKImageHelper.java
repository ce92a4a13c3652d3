/*
 * Keeps the image table in step with the files in the resources "fakimage" folder and serves image
 * bytes. Every public read first stores each folder file whose name is not yet in the table and
 * then returns the whole table. New files get indexes after the highest stored index, so indexes
 * already stored stay the same.
 */
package nl.braravel.billing.dbhelpers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nl.braravel.billing.connectors.FAKImageConnector;
import nl.braravel.billing.db.FAKImage;
import nl.braravel.billing.db.FAKImageDataBean;
import nl.braravel.billing.db.FAKImageManagerFactory;
import nl.braravel.billing.util.helpers.BillingPathHelper;
import nl.braravel.billing.util.helpers.Filehelper;
import nl.quarara.jsql.QueryFactory;

public class FAKImageHelper {
	
	public static Collection getFAKImageCollection() throws Exception
	{
		
		ArrayList dataBeansFromResources = getFAKImageDataBeansFromResources();
		// The index is computed once and raised for each stored file. With a highest stored index
		// of 4, two new files get 5 and 6.
		int nextIndex = getMaxStoredIndex() + 1;
		for(Iterator i = dataBeansFromResources.iterator(); i.hasNext(); )
		{
			FAKImageDataBean fakImageDataBean = (FAKImageDataBean)i.next();
			String naam = fakImageDataBean.getNaam();
			// Matches on the name only, so a file whose name is already stored is not updated,
			// even if its content has changed.
			if (!existsInDatabase(naam))
			{
				fakImageDataBean.setIndex(nextIndex++);
				FAKImageConnector.getInstance().create(fakImageDataBean);
			}
		}
		
		// The table is read again after the inserts, so the result includes the rows just created.
		Collection allImages = FAKImageManagerFactory.getInstance().getCollection(
				QueryFactory.create());

		return(allImages);
	}

	/**
	 * Returns 0 for an empty or null collection, so the first image stored gets index 1.
	 */
	private static int getMaxStoredIndex() throws Exception
	{
		int max = 0;
		Collection coll = FAKImageManagerFactory.getInstance().getCollection(
				QueryFactory.create());
		if (coll != null)
		{
			for (Iterator i = coll.iterator(); i.hasNext();)
			{
				FAKImage img = (FAKImage)i.next();
				if (img.getIndex() > max)
				{
					max = img.getIndex();
				}
			}
		}
		return(max);
	}
	
	private static ArrayList getFAKImageDataBeansFromResources() throws Exception
	{
		ArrayList result = new ArrayList();
		
		File dir = new File(BillingPathHelper.getResourcesFolderPath() + File.separator + "fakimage");
		
		File[] nonDirectoryFilesFilteredFromRoot = dir.listFiles(new FileFilter() 
				{
					// Only plain files are accepted, so subfolders and their contents are not
					// read.
					public boolean accept(File pathname) 
					{
						if (pathname.isDirectory())
						{
							return(false);
						} else {
							return(true);
						}
					}					
				});
		// Indexes follow the order listFiles returns, starting at 1; files not yet stored are
		// numbered after the highest stored index when they are saved.
		int fileIndex = 1;
		
		FAKImageDataBean fakImageDataBean;
		for (int i = 0; i < nonDirectoryFilesFilteredFromRoot.length; i++ )
		{
			File file = nonDirectoryFilesFilteredFromRoot[i];
			
			fakImageDataBean = new FAKImageDataBean(); 
			fakImageDataBean.setIndex(fileIndex);			
			fakImageDataBean.setNaam(file.getName());
			// The whole file is read into memory for each folder entry on every call, including
			// files that are already stored.
			fakImageDataBean.setFile(Filehelper.getBytesFromFile(file));
			result.add(fakImageDataBean);
			fileIndex++;
		}
		
		return(result);
	}

	/**
	 * Quotes in the name are doubled so they fit the quoted filter. Any row found counts as
	 * present.
	 */
	private static boolean existsInDatabase(String naam) throws Exception
	{
		Collection coll = FAKImageManagerFactory.getInstance().getCollection(
				QueryFactory.create(
				"naam" + "='" + sqlTekst(naam) + "'"));
		if ((coll!=null)&&(coll.size()>0))
		{
			return(true);
		} else {
			return(false);
		}
	}

	private static String sqlTekst(String waarde)
	{
		if (waarde == null)
		{
			return(null);
		}
		return(waarde.replaceAll("'", "''"));
	}
	
	/**
	 * Each call first syncs the folder, then scans the table and returns the first image with that
	 * index, or null.
	 */
	public static byte[] getFAKImage(int fakImageIndex) throws Exception
	{
		Collection coll = getFAKImageCollection();
		for (Iterator i = coll.iterator(); i.hasNext();)
		{
			FAKImage fakImage = (FAKImage)i.next();
			if (fakImageIndex == fakImage.getIndex())
			{
				return(fakImage.getFile());
			}
		}

		return(null);
	}

	public static byte[] getFAKImage(String naam) throws Exception
	{
		Collection coll = getFAKImageCollection();
		for (Iterator i = coll.iterator(); i.hasNext();)
		{
			FAKImage fakImage = (FAKImage)i.next();
			// The name match here ignores case, whereas existsInDatabase uses the query's
			// comparison. A null name throws here.
			if (naam.equalsIgnoreCase(fakImage.getNaam()))
			{
				return(fakImage.getFile());
			}
		}

		return(null);
	}

	/**
	 * Counts up from 1 while an image has the current index, starting the walk again after
	 * each hit, so any collection order gives the lowest free index: 1,2,3 give 4, 2,1 give 3.
	 */
	public static int getNewIndexNumber() throws Exception
	{
		int index = 1;
		// Reading through getFAKImageCollection first stores any new folder files, so their
		// indexes also count as taken.
		Collection coll = FAKImageHelper.getFAKImageCollection();
		for (Iterator i = coll.iterator(); i.hasNext();)
		{
			FAKImage img = (FAKImage)i.next();
			if (img.getIndex() == index)
			{
				index = index + 1;
				i = coll.iterator();
			}
		}
		return(index);
	}

}
