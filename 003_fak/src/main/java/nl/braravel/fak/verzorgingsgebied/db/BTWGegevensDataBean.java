/*
 * Serializable holder for the eleven attributes of a BTWGegevens record, so a record can be
 * created, read or updated in one call.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Transfer bean for BTWGegevens.
 */
public class BTWGegevensDataBean implements Serializable
{
	/**
	 * String fields start as empty strings, so a new bean carries no null codes.
	 */
	protected String fktConceptNummer = "";
	protected String bTWToerekening = "";
	/**
	 * All six long amounts start at 0. The bean keeps no relation between them, such as VAT
	 * against goods excluding VAT; each is set on its own.
	 */
	protected long bTWBedragFaktKorting = 0;
	protected long bTWBedragKredBeperk = 0;
	protected long bTWBedragRelKorting = 0;
	protected long bTWBTWBedrag = 0;
	protected long bTWGoedBedragExclBTW = 0;
	protected String bTWGrondslag = "";
	protected long bTWNettoRegelBedrag = 0;
	/**
	 * Starts as BigDecimal.ZERO rather than null, so a fresh bean's percentage can be compared or
	 * multiplied at once; setBTWPercentage(null) would still store null.
	 */
	protected BigDecimal bTWPercentage = BigDecimal.ZERO;
	protected String fktRSoortRegel = "";

	public BTWGegevensDataBean()
	{
	}

	/**
	 * The accessors read and write fields directly, with no trimming, rounding or storing.
	 */
	public String getFktConceptNummer() { return fktConceptNummer; }
	public void setFktConceptNummer(String _fktConceptNummer) { fktConceptNummer = _fktConceptNummer; }
	public String getBTWToerekening() { return bTWToerekening; }
	public void setBTWToerekening(String _bTWToerekening) { bTWToerekening = _bTWToerekening; }
	public long getBTWBedragFaktKorting() { return bTWBedragFaktKorting; }
	public void setBTWBedragFaktKorting(long _bTWBedragFaktKorting) { bTWBedragFaktKorting = _bTWBedragFaktKorting; }
	public long getBTWBedragKredBeperk() { return bTWBedragKredBeperk; }
	public void setBTWBedragKredBeperk(long _bTWBedragKredBeperk) { bTWBedragKredBeperk = _bTWBedragKredBeperk; }
	public long getBTWBedragRelKorting() { return bTWBedragRelKorting; }
	public void setBTWBedragRelKorting(long _bTWBedragRelKorting) { bTWBedragRelKorting = _bTWBedragRelKorting; }
	public long getBTWBTWBedrag() { return bTWBTWBedrag; }
	public void setBTWBTWBedrag(long _bTWBTWBedrag) { bTWBTWBedrag = _bTWBTWBedrag; }
	public long getBTWGoedBedragExclBTW() { return bTWGoedBedragExclBTW; }
	public void setBTWGoedBedragExclBTW(long _bTWGoedBedragExclBTW) { bTWGoedBedragExclBTW = _bTWGoedBedragExclBTW; }
	public String getBTWGrondslag() { return bTWGrondslag; }
	public void setBTWGrondslag(String _bTWGrondslag) { bTWGrondslag = _bTWGrondslag; }
	public long getBTWNettoRegelBedrag() { return bTWNettoRegelBedrag; }
	public void setBTWNettoRegelBedrag(long _bTWNettoRegelBedrag) { bTWNettoRegelBedrag = _bTWNettoRegelBedrag; }
	public BigDecimal getBTWPercentage() { return bTWPercentage; }
	public void setBTWPercentage(BigDecimal _bTWPercentage) { bTWPercentage = _bTWPercentage; }
	public String getFktRSoortRegel() { return fktRSoortRegel; }
	public void setFktRSoortRegel(String _fktRSoortRegel) { fktRSoortRegel = _fktRSoortRegel; }
}
