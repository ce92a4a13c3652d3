/*
 * Bundles the four key values of a FISBTW record into one serializable object that the manager's
 * find, findOrCreate and remove calls take.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Primary key of FISBTW: fISBedrijf, fISVestiging, fISBoekjaar, toerekening.
 */
public class FISBTWPK implements Serializable
{
	private int fISBedrijf;
	private int fISVestiging;
	private int fISBoekjaar;
	/**
	 * Unlike in the data bean, this field has no initial value, so it stays null until
	 * setToerekening is called, while the int fields start at 0.
	 */
	private String toerekening;

	public FISBTWPK()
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
}
