package nl.braravel.billing.dbhelpers;

import java.util.Collection;
import java.util.HashSet;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.RedenManagerFactory;
import nl.braravel.billing.util.helpers.KeySetExcludeHelper;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

/**
 * Static helpers for the Reden table.
 */
public class RedenHelper {

    /**
     * Codes for the kind of reason: rejecting or waiting.
     */
    public static final int SOORT_AFKEUREN = 1;
    public static final int SOORT_WACHTEN = 2;

    /**
     * Methode die de veldnamen van de tabel 'Reden' in een HashSet opslaat. Dit HashSet wordt gebruikt in de
     * exceptionhelper.
     * 
     * @return HashSet met alle veldnamen van de tabel 'Reden'
     * 
     * @throws Exception.
     */
    public static HashSet getRedenFieldKeySet() throws Exception {
	// Same pattern as the other key sets: FieldMeta attributes only, minus the Reden exclude list.
	final AttributeMeta[] META = RedenManagerFactory.getInstance().getAttributes();
	final HashSet keys = new HashSet();

	for (int i = 0; i < META.length; i++) {
	    if (META[i] instanceof FieldMeta) {
		if (!KeySetExcludeHelper.getRedenExcludeKeySet().contains(META[i].getName())) {
		    keys.add(META[i].getName());
		}
	    }
	}

	return keys;
    }

    /**
     * Retourneert een Collection met alle redenen die ingevoerd zijn in de tabel Reden.
     * 
     * @throws Exception
     * 
     * @return Een Collection met alle redenen die ingevoerd zijn in de tabel Reden.
     */
    public static Collection getReden() throws Exception {
	BillingConnectionHelper.getFAKSessionBean().getDataOmgeving();

	// Returns the reasons of every kind for the session's data environment, without filtering on
	// SOORT_AFKEUREN or SOORT_WACHTEN.
	Collection redenen = RedenManagerFactory.getInstance().getCollection(
		QueryFactory.create("dataOmgeving" + "='" + escape(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving()) + "'"));

	return redenen;
    }

    private static String escape(Object value) {
	return String.valueOf(value).replaceAll("'", "''");
    }
}
