/*
 * Collects the persistence metadata instances for the billing entities into one static array, with
 * DBObjectIDGenerator's instance first, and hands that array out through getArray. The array is
 * filled once, when the class is initialized, by calling each getInstance in the order written. An
 * unchecked exception from any of those calls surfaces as a class initialization error at first
 * use of this class.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.PersistenceMetaDataAccorderingInfo;
import nl.braravel.billing.db.impl.PersistenceMetaDataBriefpapier;
import nl.braravel.billing.db.impl.PersistenceMetaDataCompanyData;
import nl.braravel.billing.db.impl.PersistenceMetaDataFAKImage;
import nl.braravel.billing.db.impl.PersistenceMetaDataFactuurTemplate;
import nl.braravel.billing.db.impl.PersistenceMetaDataGebruikerAccorderen;
import nl.braravel.billing.db.impl.PersistenceMetaDataIngisSettings;
import nl.braravel.billing.db.impl.PersistenceMetaDataInvoiceAttachments;
import nl.braravel.billing.db.impl.PersistenceMetaDataInvoiceProcess;
import nl.braravel.billing.db.impl.PersistenceMetaDataMailAgentSettings;
import nl.braravel.billing.db.impl.PersistenceMetaDataMailHistory;
import nl.braravel.billing.db.impl.PersistenceMetaDataMailTemplate;
import nl.braravel.billing.db.impl.PersistenceMetaDataReden;
import nl.braravel.billing.db.impl.PersistenceMetaDataRouteLocatie;
import nl.braravel.billing.db.impl.PersistenceMetaDataRoutetabel;
import nl.braravel.billing.db.impl.PersistenceMetaDataRoutetabelFactuur;
import nl.braravel.billing.db.impl.PersistenceMetaDataStickyAttachment;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataSet
{
	/**
	 * Holds 18 entries, DBObjectIDGenerator plus 17 entity metadata objects; an entity left out of
	 * this list is absent from every array getArray returns.
	 */
	private static PersistenceMetaData[] pmds =
	{
	  nl.quarara.jsql.sql.DBObjectIDGenerator.getInstance(),
	  PersistenceMetaDataRouteLocatie.getInstance(),
	  PersistenceMetaDataMailHistory.getInstance(),
	  PersistenceMetaDataMailTemplate.getInstance(),
	  PersistenceMetaDataMailAgentSettings.getInstance(),
	  PersistenceMetaDataInvoiceProcess.getInstance(),
	  PersistenceMetaDataCompanyData.getInstance(),
	  PersistenceMetaDataFAKImage.getInstance(),
	  PersistenceMetaDataAccorderingInfo.getInstance(),
	  PersistenceMetaDataRoutetabelFactuur.getInstance(),
	  PersistenceMetaDataGebruikerAccorderen.getInstance(),
	  PersistenceMetaDataFactuurTemplate.getInstance(),
	  PersistenceMetaDataReden.getInstance(),
	  PersistenceMetaDataInvoiceAttachments.getInstance(),
	  PersistenceMetaDataRoutetabel.getInstance(),
	  PersistenceMetaDataBriefpapier.getInstance(),
	  PersistenceMetaDataIngisSettings.getInstance(),
	  PersistenceMetaDataStickyAttachment.getInstance()
	};
	/**
	 * Returns the field itself rather than a copy, so writing into the returned array changes what
	 * every later caller sees.
	 */
	public static PersistenceMetaData[] getArray()
	{
		return pmds;
	}
}
