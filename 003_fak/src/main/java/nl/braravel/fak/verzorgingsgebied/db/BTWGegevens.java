/*
 * Declares one BTWGEGEVENS record of VAT data for an invoice. It holds long amounts for invoice
 * and relation discounts, credit limitation, VAT, goods excluding VAT and net line value, a
 * BigDecimal percentage, and string codes for basis, allocation and line kind.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.math.BigDecimal;
import nl.quarara.jsql.BusinessObject;

/**
 * BTWGegevens (verzorgingsgebied, table BTWGEGEVENS).
 */
public interface BTWGegevens extends BusinessObject
{
	/**
	 * fktConceptNummer and bTWToerekening are the attributes the manager keys on, passed together
	 * as an Object[].
	 */
	String getFktConceptNummer() throws Exception;
	void setFktConceptNummer(String _fktConceptNummer) throws Exception;
	String getBTWToerekening() throws Exception;
	void setBTWToerekening(String _bTWToerekening) throws Exception;
	long getBTWBedragFaktKorting() throws Exception;
	void setBTWBedragFaktKorting(long _bTWBedragFaktKorting) throws Exception;
	long getBTWBedragKredBeperk() throws Exception;
	void setBTWBedragKredBeperk(long _bTWBedragKredBeperk) throws Exception;
	long getBTWBedragRelKorting() throws Exception;
	void setBTWBedragRelKorting(long _bTWBedragRelKorting) throws Exception;
	long getBTWBTWBedrag() throws Exception;
	void setBTWBTWBedrag(long _bTWBTWBedrag) throws Exception;
	long getBTWGoedBedragExclBTW() throws Exception;
	void setBTWGoedBedragExclBTW(long _bTWGoedBedragExclBTW) throws Exception;
	String getBTWGrondslag() throws Exception;
	void setBTWGrondslag(String _bTWGrondslag) throws Exception;
	long getBTWNettoRegelBedrag() throws Exception;
	void setBTWNettoRegelBedrag(long _bTWNettoRegelBedrag) throws Exception;
	/**
	 * Only the percentage is a BigDecimal, so it alone can carry decimals.
	 */
	BigDecimal getBTWPercentage() throws Exception;
	void setBTWPercentage(BigDecimal _bTWPercentage) throws Exception;
	String getFktRSoortRegel() throws Exception;
	void setFktRSoortRegel(String _fktRSoortRegel) throws Exception;
	Object getPrimaryKey() throws Exception;
	BTWGegevensDataBean getDataBean() throws Exception;
	BTWGegevensDataBean getBTWGegevensDataBean() throws Exception;
	void update(BTWGegevensDataBean _value) throws Exception;
}
