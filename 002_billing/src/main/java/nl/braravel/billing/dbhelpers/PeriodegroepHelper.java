package nl.braravel.billing.dbhelpers;

import java.util.HashSet;

import nl.braravel.billing.util.helpers.KeySetExcludeHelper;
import nl.braravel.fak.verzorgingsgebied.db.PeriodegroepManagerFactory;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

/**
 * Static helper for the Periodegroep table metadata.
 */
public class PeriodegroepHelper {

    /**
     * Methode die de veldnamen van de tabel 'Periodegroep' in een HashSets opslaat. Dit HashSet wordt gebruikt in de
     * exceptionhelper.
     * 
     * @return HashSet met alle veldnamen van de tabel 'Periodegroep'
     * 
     * @throws Exception.
     */
    public static HashSet getPeriodegroepFieldKeySet() throws Exception {
	HashSet keys = new HashSet();
	AttributeMeta[] meta = PeriodegroepManagerFactory.getInstance().getAttributes();
	for (int i = 0; i < meta.length; i++) {
	    // Only FieldMeta attributes are kept, then names on the exclude list are dropped, leaving
	    // the column names the exception helper can map.
	    if (meta[i] instanceof FieldMeta) { // omit vector fields
		if (!KeySetExcludeHelper.getPeriodegroepExcludeKeySet().contains(meta[i].getName())) {
		    keys.add(meta[i].getName());
		}
	    }
	}
	return keys;
    }
}
