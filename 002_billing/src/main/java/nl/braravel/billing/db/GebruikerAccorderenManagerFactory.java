/*
 * Static entry points that return a GebruikerAccorderenManager by delegating to
 * GebruikerAccorderenManager_Impl.getInstance, with or without a DBData argument.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.GebruikerAccorderenManager_Impl;
import nl.quarara.jsql.DBData;

public class GebruikerAccorderenManagerFactory {
	public static GebruikerAccorderenManager getInstance() {
		return GebruikerAccorderenManager_Impl.getInstance();
	}
	public static GebruikerAccorderenManager getInstance(DBData dbd) {
		return GebruikerAccorderenManager_Impl.getInstance(dbd);
	}
}
