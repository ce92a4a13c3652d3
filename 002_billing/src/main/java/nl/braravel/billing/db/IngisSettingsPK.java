/*
 * Holds the two-part key, dataOmgeving and administratie, that IngisSettingsManager lookups take.
 * Unlike the "" defaults in IngisSettingsDataBean, both fields start as null until their setters
 * run.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

public class IngisSettingsPK implements Serializable {

	private String dataOmgeving;
	private String administratie;
	public void setDataOmgeving(String _dataOmgeving) {
		dataOmgeving = _dataOmgeving;
	}
	public void setAdministratie(String _administratie) {
		administratie = _administratie;
	}
	public String getDataOmgeving() {
		return dataOmgeving;
	}
	public String getAdministratie() {
		return administratie;
	}
}
