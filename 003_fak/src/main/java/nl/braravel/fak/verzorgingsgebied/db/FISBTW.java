/*
 * Declares a FISBTW record whose first three columns are ints and whose others are strings plus
 * one BigDecimal percentage; every accessor may throw a checked Exception, and whole-record values
 * move through FISBTWDataBean via getDataBean, getFISBTWDataBean and update.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.math.BigDecimal;
import nl.quarara.jsql.BusinessObject;

/**
 * FISBTW (verzorgingsgebied, table FISBTW).
 */
public interface FISBTW extends BusinessObject
{
	int getFISBedrijf() throws Exception;
	void setFISBedrijf(int _fISBedrijf) throws Exception;
	int getFISVestiging() throws Exception;
	void setFISVestiging(int _fISVestiging) throws Exception;
	int getFISBoekjaar() throws Exception;
	void setFISBoekjaar(int _fISBoekjaar) throws Exception;
	String getToerekening() throws Exception;
	void setToerekening(String _toerekening) throws Exception;
	String getBerekeningswijze() throws Exception;
	void setBerekeningswijze(String _berekeningswijze) throws Exception;
	String getBtw() throws Exception;
	void setBtw(String _btw) throws Exception;
	BigDecimal getFISPercentageRekenen() throws Exception;
	void setFISPercentageRekenen(BigDecimal _fISPercentageRekenen) throws Exception;
	String getRekeningBTW() throws Exception;
	void setRekeningBTW(String _rekeningBTW) throws Exception;
	String getVerrekeningswijze() throws Exception;
	void setVerrekeningswijze(String _verrekeningswijze) throws Exception;
	/**
	 * Returns a plain Object, so callers must cast it themselves; this interface does not name the
	 * key type.
	 */
	Object getPrimaryKey() throws Exception;
	FISBTWDataBean getDataBean() throws Exception;
	FISBTWDataBean getFISBTWDataBean() throws Exception;
	void update(FISBTWDataBean _value) throws Exception;
}
