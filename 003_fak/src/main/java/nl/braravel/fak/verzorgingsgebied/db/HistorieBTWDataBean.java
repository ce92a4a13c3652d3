/*
 * Holds one HistorieBTW record's values as plain mutable fields, so they can be passed between the
 * HistorieBTW interface and HistorieBTWManager.create or update. Every field starts with a
 * non-null default, and the accessors copy values in and out without checks.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Transfer bean for HistorieBTW.
 */
public class HistorieBTWDataBean implements Serializable
{
	/**
	 * The first three fields hold the values HistorieBTWManager names as its key. Their
	 * empty-string defaults keep the getters from returning null until a setter stores one.
	 */
	protected String admAdministratieNummer = "";
	protected String hstFNummer = "";
	protected String hstBBTWToerekening = "";
	protected long hstBBedrag = 0;
	protected String hstBBTWGronslag = "";
	/**
	 * BigDecimal.ZERO cannot change in place, so sharing it as the default needs no copy. A setter
	 * may still store null here.
	 */
	protected BigDecimal hstBBTWPercentage = BigDecimal.ZERO;
	protected long hstBGoedBedrExclBTW = 0;
	protected long hstBNettoRegelBedrag = 0;

	public HistorieBTWDataBean()
	{
	}

	public String getAdmAdministratieNummer() { return admAdministratieNummer; }
	public void setAdmAdministratieNummer(String _admAdministratieNummer) { admAdministratieNummer = _admAdministratieNummer; }
	public String getHstFNummer() { return hstFNummer; }
	public void setHstFNummer(String _hstFNummer) { hstFNummer = _hstFNummer; }
	public String getHstBBTWToerekening() { return hstBBTWToerekening; }
	public void setHstBBTWToerekening(String _hstBBTWToerekening) { hstBBTWToerekening = _hstBBTWToerekening; }
	public long getHstBBedrag() { return hstBBedrag; }
	public void setHstBBedrag(long _hstBBedrag) { hstBBedrag = _hstBBedrag; }
	public String getHstBBTWGronslag() { return hstBBTWGronslag; }
	public void setHstBBTWGronslag(String _hstBBTWGronslag) { hstBBTWGronslag = _hstBBTWGronslag; }
	public BigDecimal getHstBBTWPercentage() { return hstBBTWPercentage; }
	public void setHstBBTWPercentage(BigDecimal _hstBBTWPercentage) { hstBBTWPercentage = _hstBBTWPercentage; }
	public long getHstBGoedBedrExclBTW() { return hstBGoedBedrExclBTW; }
	public void setHstBGoedBedrExclBTW(long _hstBGoedBedrExclBTW) { hstBGoedBedrExclBTW = _hstBGoedBedrExclBTW; }
	public long getHstBNettoRegelBedrag() { return hstBNettoRegelBedrag; }
	public void setHstBNettoRegelBedrag(long _hstBNettoRegelBedrag) { hstBNettoRegelBedrag = _hstBNettoRegelBedrag; }
}
