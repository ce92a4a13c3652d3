/*
 * Two-part key of RedeCrediteren for RedeCrediterenManager, filled through setters after the
 * no-argument constructor.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Primary key of RedeCrediteren: gebruiksgroepcode, rcCodeTekst.
 */
public class RedeCrediterenPK implements Serializable
{
	/**
	 * Both parts are null until set, and equals is Object's identity check.
	 */
	private String gebruiksgroepcode;
	private String rcCodeTekst;

	public RedeCrediterenPK()
	{
	}

	public String getGebruiksgroepcode() { return gebruiksgroepcode; }
	public void setGebruiksgroepcode(String _gebruiksgroepcode) { gebruiksgroepcode = _gebruiksgroepcode; }
	public String getRcCodeTekst() { return rcCodeTekst; }
	public void setRcCodeTekst(String _rcCodeTekst) { rcCodeTekst = _rcCodeTekst; }
}
