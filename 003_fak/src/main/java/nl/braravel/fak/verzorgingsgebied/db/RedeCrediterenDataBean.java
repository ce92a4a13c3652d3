/*
 * Serializable holder for one RedeCrediteren record, passed to RedeCrediterenManager.create and
 * RedeCrediteren.update.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for RedeCrediteren.
 */
public class RedeCrediterenDataBean implements Serializable
{
	/**
	 * gebruiksgroepcode and rcCodeTekst are the two parts that RedeCrediterenPK carries; all four
	 * fields start as empty strings, never null.
	 */
	protected String gebruiksgroepcode = "";
	protected String rcCodeTekst = "";
	protected String rcTekst1 = "";
	protected String rcTekst2 = "";

	public RedeCrediterenDataBean()
	{
	}

	public String getGebruiksgroepcode() { return gebruiksgroepcode; }
	/**
	 * Setters accept any value, null included, without checks.
	 */
	public void setGebruiksgroepcode(String _gebruiksgroepcode) { gebruiksgroepcode = _gebruiksgroepcode; }
	public String getRcCodeTekst() { return rcCodeTekst; }
	public void setRcCodeTekst(String _rcCodeTekst) { rcCodeTekst = _rcCodeTekst; }
	public String getRcTekst1() { return rcTekst1; }
	public void setRcTekst1(String _rcTekst1) { rcTekst1 = _rcTekst1; }
	public String getRcTekst2() { return rcTekst2; }
	public void setRcTekst2(String _rcTekst2) { rcTekst2 = _rcTekst2; }
}
