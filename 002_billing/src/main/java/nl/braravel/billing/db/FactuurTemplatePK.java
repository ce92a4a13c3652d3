/*
 * Holds a verzorgingsgebied and naam pair as a serializable value object, set and read through
 * plain accessors.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

public class FactuurTemplatePK implements Serializable {
	/**
	 * Both fields stay null until their setters run, unlike the empty-string defaults in the data
	 * beans.
	 */
	private String verzorgingsgebied;
	private String naam;

	public void setVerzorgingsgebied(String _verzorgingsgebied) {
		verzorgingsgebied = _verzorgingsgebied;
	}

	public void setNaam(String _naam) {
		naam = _naam;
	}

	public String getVerzorgingsgebied() {
		return verzorgingsgebied;
	}

	public String getNaam() {
		return naam;
	}

}
