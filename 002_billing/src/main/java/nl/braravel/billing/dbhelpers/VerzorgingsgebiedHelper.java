/*
 * Reads every Verzorgingsgebied record with an unconditioned query.
 */
package nl.braravel.billing.dbhelpers;

import java.util.ArrayList;
import java.util.Collection;

import nl.braravel.fak.algemeen.db.VerzorgingsgebiedManagerFactory;
import nl.quarara.jsql.QueryFactory;

public class VerzorgingsgebiedHelper {

	public static Collection getDataOmgevingen() throws Exception
	{
	    // The cast needs the manager to return an ArrayList; any other Collection type throws
	    // ClassCastException.
	    Collection verzorgingsgebieden = (ArrayList)VerzorgingsgebiedManagerFactory.getInstance().getCollection(
	    		QueryFactory.create()
	    );
		return verzorgingsgebieden;
	}	
}
