/*
 * Holds the nine FISBTW columns for transfer: three int fields, five strings and one BigDecimal,
 * each starting at zero or an empty string, so a new bean has no null fields.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Transfer bean for FISBTW.
 */
public class FISBTWDataBean implements Serializable
{
	/**
	 * The int fields cannot be null, so an unset value and an explicit 0 read back the same.
	 */
	protected int fISBedrijf = 0;
	protected int fISVestiging = 0;
	protected int fISBoekjaar = 0;
	protected String toerekening = "";
	protected String berekeningswijze = "";
	protected String btw = "";
	/**
	 * Defaults to BigDecimal.ZERO with scale 0; a value set later keeps its own scale, since the
	 * setter stores the reference unchanged.
	 */
	protected BigDecimal fISPercentageRekenen = BigDecimal.ZERO;
	protected String rekeningBTW = "";
	protected String verrekeningswijze = "";

	public FISBTWDataBean()
	{
	}

	public int getFISBedrijf() { return fISBedrijf; }
	public void setFISBedrijf(int _fISBedrijf) { fISBedrijf = _fISBedrijf; }
	public int getFISVestiging() { return fISVestiging; }
	public void setFISVestiging(int _fISVestiging) { fISVestiging = _fISVestiging; }
	public int getFISBoekjaar() { return fISBoekjaar; }
	public void setFISBoekjaar(int _fISBoekjaar) { fISBoekjaar = _fISBoekjaar; }
	public String getToerekening() { return toerekening; }
	public void setToerekening(String _toerekening) { toerekening = _toerekening; }
	public String getBerekeningswijze() { return berekeningswijze; }
	public void setBerekeningswijze(String _berekeningswijze) { berekeningswijze = _berekeningswijze; }
	public String getBtw() { return btw; }
	public void setBtw(String _btw) { btw = _btw; }
	public BigDecimal getFISPercentageRekenen() { return fISPercentageRekenen; }
	/**
	 * Setters store their argument without any check, so null or any string is accepted.
	 */
	public void setFISPercentageRekenen(BigDecimal _fISPercentageRekenen) { fISPercentageRekenen = _fISPercentageRekenen; }
	public String getRekeningBTW() { return rekeningBTW; }
	public void setRekeningBTW(String _rekeningBTW) { rekeningBTW = _rekeningBTW; }
	public String getVerrekeningswijze() { return verrekeningswijze; }
	public void setVerrekeningswijze(String _verrekeningswijze) { verrekeningswijze = _verrekeningswijze; }
}
