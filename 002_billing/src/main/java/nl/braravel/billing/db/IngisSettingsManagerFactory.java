/*
 * Static entry points that return an IngisSettingsManager by delegating to
 * IngisSettingsManager_Impl.getInstance, with or without a DBData argument.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.IngisSettingsManager_Impl;
import nl.quarara.jsql.DBData;

public class IngisSettingsManagerFactory {
	public static IngisSettingsManager getInstance() {
		return IngisSettingsManager_Impl.getInstance();
	}
	public static IngisSettingsManager getInstance(DBData dbd) {
		return IngisSettingsManager_Impl.getInstance(dbd);
	}
}
