/*
 * Declares a HistorieBTW record as a BusinessObject whose column values are read and written
 * through paired accessors, each of which may throw Exception. Whole-record transfer goes through
 * HistorieBTWDataBean: a caller can read it out with either bean getter and write it back with
 * update. Amounts are long and the percentage is a BigDecimal.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.math.BigDecimal;
import nl.quarara.jsql.BusinessObject;

/**
 * HistorieBTW (verzorgingsgebied, table HISTORIEBTW).
 */
public interface HistorieBTW extends BusinessObject
{
	String getAdmAdministratieNummer() throws Exception;
	void setAdmAdministratieNummer(String _admAdministratieNummer) throws Exception;
	String getHstFNummer() throws Exception;
	void setHstFNummer(String _hstFNummer) throws Exception;
	String getHstBBTWToerekening() throws Exception;
	void setHstBBTWToerekening(String _hstBBTWToerekening) throws Exception;
	long getHstBBedrag() throws Exception;
	void setHstBBedrag(long _hstBBedrag) throws Exception;
	String getHstBBTWGronslag() throws Exception;
	void setHstBBTWGronslag(String _hstBBTWGronslag) throws Exception;
	BigDecimal getHstBBTWPercentage() throws Exception;
	void setHstBBTWPercentage(BigDecimal _hstBBTWPercentage) throws Exception;
	long getHstBGoedBedrExclBTW() throws Exception;
	void setHstBGoedBedrExclBTW(long _hstBGoedBedrExclBTW) throws Exception;
	long getHstBNettoRegelBedrag() throws Exception;
	void setHstBNettoRegelBedrag(long _hstBNettoRegelBedrag) throws Exception;
	/**
	 * Returns a plain Object, while HistorieBTWManager looks records up by an Object[], so callers
	 * build that array themselves.
	 */
	Object getPrimaryKey() throws Exception;
	HistorieBTWDataBean getDataBean() throws Exception;
	HistorieBTWDataBean getHistorieBTWDataBean() throws Exception;
	void update(HistorieBTWDataBean _value) throws Exception;
}
