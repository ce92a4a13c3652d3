/*
 * Holds the six OmschrijvingBoeking attributes as plain strings for transfer and serialization,
 * with no link to the database. Every field starts as "", so a new bean returns empty strings
 * rather than null until it is set; the setters keep whatever is given, null included.
 */
package nl.braravel.fak.algemeen.db;

import java.io.Serializable;

/**
 * Transfer bean for OmschrijvingBoeking.
 */
public class OmschrijvingBoekingDataBean implements Serializable
{
	/**
	 * volgnummerOmschrijving is the row key and is held as a string, so a number must be passed as
	 * its text.
	 */
	protected String volgnummerOmschrijving = "";
	protected String omschrijving = "";
	protected String omschrijvingBTW = "";
	protected String omschrijvingDebiteur = "";
	protected String omschrijvingKorting = "";
	protected String omschrijvingRegel = "";

	public OmschrijvingBoekingDataBean()
	{
	}

	public String getVolgnummerOmschrijving() { return volgnummerOmschrijving; }
	public void setVolgnummerOmschrijving(String _volgnummerOmschrijving) { volgnummerOmschrijving = _volgnummerOmschrijving; }
	public String getOmschrijving() { return omschrijving; }
	public void setOmschrijving(String _omschrijving) { omschrijving = _omschrijving; }
	public String getOmschrijvingBTW() { return omschrijvingBTW; }
	public void setOmschrijvingBTW(String _omschrijvingBTW) { omschrijvingBTW = _omschrijvingBTW; }
	public String getOmschrijvingDebiteur() { return omschrijvingDebiteur; }
	public void setOmschrijvingDebiteur(String _omschrijvingDebiteur) { omschrijvingDebiteur = _omschrijvingDebiteur; }
	public String getOmschrijvingKorting() { return omschrijvingKorting; }
	public void setOmschrijvingKorting(String _omschrijvingKorting) { omschrijvingKorting = _omschrijvingKorting; }
	public String getOmschrijvingRegel() { return omschrijvingRegel; }
	public void setOmschrijvingRegel(String _omschrijvingRegel) { omschrijvingRegel = _omschrijvingRegel; }
}
