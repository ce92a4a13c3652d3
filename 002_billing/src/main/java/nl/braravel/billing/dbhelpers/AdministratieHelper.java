/*
 * Reads administration settings. One method returns the administration entity's field names minus
 * an exclude set, and the other two read values from the Administratie record held by the session
 * bean.
 */
package nl.braravel.billing.dbhelpers;

import java.util.HashSet;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.util.helpers.KeySetExcludeHelper;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

public class AdministratieHelper {

	/**
	 * Keeps only attributes that are FieldMeta and are not in the exclude set. Other AttributeMeta
	 * kinds are skipped, and the HashSet holds each name once, in no order.
	 */
	public static HashSet getAdministratieFieldKeySet() throws Exception
	{
		HashSet keys = new HashSet();
		
		AttributeMeta[] meta = AdministratieManagerFactory.getInstance().getAttributes();
		for (int i = 0; i < meta.length; i++) {
			if ((meta[i] instanceof FieldMeta))
			{
				if (!KeySetExcludeHelper.getAdministratieExcludeKeySet().contains(meta[i].getName()))
				{
					keys.add(meta[i].getName());			
				}
			} 
		}		
		
		return (keys);
		
	}

	public static int getLaatstGebruiktFactuurRunNr() throws Exception {
		Administratie adm = BillingConnectionHelper.getFAKSessionBean().getAdministratie();
		return(adm.getAdmLaatsteFaktRunNr());
	}

	public static boolean getAutomatischNummerenConceptFacturen() throws Exception {
		Administratie adm = BillingConnectionHelper.getFAKSessionBean().getAdministratie();
		// Returns true only when the flag is exactly "J", so any other value, including "j", gives
		// false.
		return(adm.getAdmAutomNumConcept().equals("J"));
	}
	
}
