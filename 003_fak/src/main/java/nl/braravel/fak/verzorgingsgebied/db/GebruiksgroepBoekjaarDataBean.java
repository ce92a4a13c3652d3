/*
 * Holds one GebruiksgroepBoekjaar as seven String fields with plain getters and setters.
 * GebruiksgroepBoekjaarManager.create takes it, and GebruiksgroepBoekjaar.update takes it too. All
 * fields start as empty strings, so a new bean holds no null until a setter is given one.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for GebruiksgroepBoekjaar.
 */
public class GebruiksgroepBoekjaarDataBean implements Serializable
{
	protected String gebruiksgroepcode = "";
	/**
	 * Second key part, kept as text, so a value with a leading zero or space counts as a different
	 * key from the bare form.
	 */
	protected String gbrGBoekjaar = "";
	protected String fktRAfwAdministratie = "";
	protected String gbrGCreditBlancoAcc = "";
	protected String gbrGDagboek = "";
	protected String gbrGFormuliercode = "";
	protected String gbrGRekening = "";

	/**
	 * No-argument constructor that leaves every field empty.
	 */
	public GebruiksgroepBoekjaarDataBean()
	{
	}

	public String getGebruiksgroepcode() { return gebruiksgroepcode; }
	public void setGebruiksgroepcode(String _gebruiksgroepcode) { gebruiksgroepcode = _gebruiksgroepcode; }
	public String getGbrGBoekjaar() { return gbrGBoekjaar; }
	public void setGbrGBoekjaar(String _gbrGBoekjaar) { gbrGBoekjaar = _gbrGBoekjaar; }
	public String getFktRAfwAdministratie() { return fktRAfwAdministratie; }
	public void setFktRAfwAdministratie(String _fktRAfwAdministratie) { fktRAfwAdministratie = _fktRAfwAdministratie; }
	public String getGbrGCreditBlancoAcc() { return gbrGCreditBlancoAcc; }
	public void setGbrGCreditBlancoAcc(String _gbrGCreditBlancoAcc) { gbrGCreditBlancoAcc = _gbrGCreditBlancoAcc; }
	public String getGbrGDagboek() { return gbrGDagboek; }
	public void setGbrGDagboek(String _gbrGDagboek) { gbrGDagboek = _gbrGDagboek; }
	public String getGbrGFormuliercode() { return gbrGFormuliercode; }
	public void setGbrGFormuliercode(String _gbrGFormuliercode) { gbrGFormuliercode = _gbrGFormuliercode; }
	public String getGbrGRekening() { return gbrGRekening; }
	public void setGbrGRekening(String _gbrGRekening) { gbrGRekening = _gbrGRekening; }
}
