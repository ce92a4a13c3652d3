/*
 * Billing's DBManager supplies its persistence metadata and the version check, and after base
 * finalization repairs IngisSettings rows whose dataOmgeving is blank. The metadata array is built
 * once in a static initializer and shared by all instances. finalize first lets the superclass
 * finish, then scans the settings. If any setting is blank, it points the default database at a
 * library derived from the "billing" connection settings, reads all Verzorgingsgebied areas, and
 * fills or copies settings for each area.
 */
package nl.braravel.billing.dbmanager;

import java.util.Collection;
import java.util.Iterator;

import nl.braravel.billing.as400.As400Helper;
import nl.braravel.billing.db.IngisSettings;
import nl.braravel.billing.db.IngisSettingsDataBean;
import nl.braravel.billing.db.IngisSettingsManagerFactory;
import nl.braravel.billing.db.PersistenceMetaDataSet;
import nl.braravel.billing.dbhelpers.VerzorgingsgebiedHelper;
import nl.braravel.billing.util.helpers.GeneralHelper;
import nl.braravel.dbdata.AlgemeenDBData;
import nl.braravel.fak.algemeen.db.Verzorgingsgebied;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.jsql.sql.DBManager;
import nl.quarara.jsql.sql.PersistenceMetaData;
import nl.quarara.spoolfilemanager.helpers.LoginHelper;
import nl.quarara.suite.beans.DatabaseConnectionSettings;
import nl.quarara.util.Scrambler;
import nl.quarara.vegas.suite.Suite;

public class BillingDBManager extends DBManager {
	
	LoginHelper loginHelper;

	
	static {
		// Runs once at class load, so every instance returns the same array from
		// getPersistenceMetaDataArray.
		new PersistenceMetaDataSet();
		persistenceMetaData = PersistenceMetaDataSet.getArray();	
	}
	
	@Override
	public void init(DBConnectionPool persistenceConnectionPool) throws RuntimeException {
		super.init(persistenceConnectionPool);
	}

	private static final PersistenceMetaData[] persistenceMetaData;

	public PersistenceMetaData[] getPersistenceMetaDataArray() {
		return persistenceMetaData;
	}
	
	/**
	 * Compares the current database version with the required version.
	 * 
	 * @return true when both versions are equal, so no conversion is needed
	 */
	protected boolean skipConversion(DBConnectionPool persistenceConnectionPool) throws Exception
	{
		// The required version here is the empty string. The result is true only when the current
		// version is also "", and a current version of "2" gives false.
		String currentDataBaseVersion = this.getCurrentDataBaseVersion();
		String newDataBaseVersion = "";
		Log.warn("\n\n\n\n");
		Log.warn("***********************************");
		Log.warn("");
		Log.warn("***********************************");
		Log.warn("Current database version: " + currentDataBaseVersion);
		Log.warn("Required database version: " + newDataBaseVersion);
		// if they are the same we should return true (do not call convert method) else return false
		return newDataBaseVersion.equals(currentDataBaseVersion);
	}

	/**
	 * Returns the same empty string that skipConversion compares against.
	 */
	protected String getNewDataBaseVersion()
	{
		return "";
	}
	
	@Override
	protected void finalize(DBConnectionPool persistenceConnectionPool) throws Exception {
		
		super.finalize(persistenceConnectionPool);//ALTTIJD EERST DOEN, BENODIGD VOOR CONVERTIE

		boolean conversionNeeded = false;
		Collection ingisSettings =  IngisSettingsManagerFactory.getInstance().getCollection(QueryFactory.create());
		
		Iterator itIngisSettings = ingisSettings.iterator();
		while(itIngisSettings.hasNext()) {
			IngisSettings itIs = (IngisSettings)itIngisSettings.next();
			
			// A value that is empty or only whitespace counts as blank. One blank row is enough,
			// so the loop breaks at once.
			if(itIs.getDataOmgeving().trim().length()==0) {
				conversionNeeded = true;
				break;
			}
		}
		
		if(conversionNeeded) {
			DatabaseConnectionSettings dcs = Suite.getDatabaseConnectionSettings("billing");
            // The password is passed here still scrambled; it is unscrambled only when the
            // database data is built below.
            String soort = GeneralHelper.getSoortOmgeving(dcs.getSystemReplacementValue(), dcs.getUser(), dcs.getPassword());
            // The library name is "FAK", then soort, then "PRDB"; a soort of "X" gives "FAKXPRDB".
            String defaultDataLibrary = "FAK"+soort+"PRDB";

			// This runs before getDataOmgevingen so the area list is read only after the default
			// database has been switched to the library above.
			DBPersistenceManager.setDefaultDataBase(new AlgemeenDBData(dcs.getSystemReplacementValue(),defaultDataLibrary,dcs.getUser(),Scrambler.unscramble(dcs.getPassword())));
	        Collection omgevingen = VerzorgingsgebiedHelper.getDataOmgevingen();
	        
	        // This reuses the settings collection read before the switch; the objects are not
	        // fetched again.
	        Iterator itIngisSettingsDefault = ingisSettings.iterator();
	        while(itIngisSettingsDefault.hasNext()) {
	        	IngisSettings itIs = (IngisSettings)itIngisSettingsDefault.next();
	        
		        Iterator itOmgevingen = omgevingen.iterator();
		        while(itOmgevingen.hasNext()) {
		        	Verzorgingsgebied verzorgingsgebied = (Verzorgingsgebied)itOmgevingen.next();
		        	
		        	// single quotes in the name are doubled so they stay inside the SQL literal
		        	int aantalGewijzigd = IngisSettingsManagerFactory.getInstance().generalUpdate(
		        		"dataOmgeving='"+String.valueOf(verzorgingsgebied.getVerzorgingsgebiedNaam()).replace("'", "''")+"'",
		        		"dataOmgeving=''"
		        	);
		        	
		        	// The update fills every row whose dataOmgeving is exactly '' with the area
		        	// name. The first area therefore claims all blank rows, and later areas update
		        	// 0 and fall into create. With blank settings A and B and areas N1 and N2,
		        	// A/N1 updates 2 rows, A/N2 creates a copy of A, and B/N1 and B/N2 each create
		        	// a copy of B.
		        	if(aantalGewijzigd==0) {
			        	// The bean comes from the setting read in memory earlier, so the new row
			        	// copies that setting's other fields and gets only dataOmgeving replaced.
			        	IngisSettingsDataBean nieuwIngisSettingsDataBean = itIs.getIngisSettingsDataBean();
			        	nieuwIngisSettingsDataBean.setDataOmgeving(verzorgingsgebied.getVerzorgingsgebiedNaam());
			        
			        	IngisSettingsManagerFactory.getInstance().create(nieuwIngisSettingsDataBean);
		        	}
		        }
	        }
		}
		
	}
	
	/**
	 * Logs the command before handing it to As400Helper, so the log shows it even if execution
	 * fails.
	 */
	private void executeCommand(DBConnection conn,String command) throws Exception {
		Log.info("Executing command "+command);
		As400Helper.executeCommand(conn, command);
	}
	
}
