/*
 * Declares a business object for one HISTORIENAW record, with a String getter and setter for each
 * column. All values can also be read or replaced at once through HistorieNAWDataBean. Every
 * method is declared to throw Exception, so even a simple read must be caught or passed on by the
 * caller.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * HistorieNAW (verzorgingsgebied, table HISTORIENAW).
 */
public interface HistorieNAW extends BusinessObject
{
	String getAdmAdministratieNummer() throws Exception;
	void setAdmAdministratieNummer(String _admAdministratieNummer) throws Exception;
	String getHstFNummer() throws Exception;
	void setHstFNummer(String _hstFNummer) throws Exception;
	String getHstNSoortVGF() throws Exception;
	void setHstNSoortVGF(String _hstNSoortVGF) throws Exception;
	/**
	 * The house number is a String here, so values with letters or leading zeros pass through
	 * unchanged, unlike the int house number on NAWExtend.
	 */
	String getHstNHuisnummer() throws Exception;
	void setHstNHuisnummer(String _hstNHuisnummer) throws Exception;
	String getHstNHuisnummerToev() throws Exception;
	void setHstNHuisnummerToev(String _hstNHuisnummerToev) throws Exception;
	String getHstNLand() throws Exception;
	void setHstNLand(String _hstNLand) throws Exception;
	String getHstNPostcode() throws Exception;
	void setHstNPostcode(String _hstNPostcode) throws Exception;
	String getHstNRegel1() throws Exception;
	void setHstNRegel1(String _hstNRegel1) throws Exception;
	String getHstNRegel2() throws Exception;
	void setHstNRegel2(String _hstNRegel2) throws Exception;
	String getHstNRegel3() throws Exception;
	void setHstNRegel3(String _hstNRegel3) throws Exception;
	String getHstNRegel4() throws Exception;
	void setHstNRegel4(String _hstNRegel4) throws Exception;
	String getHstNRegel5() throws Exception;
	void setHstNRegel5(String _hstNRegel5) throws Exception;
	String getHstNStraat() throws Exception;
	void setHstNStraat(String _hstNStraat) throws Exception;
	String getHstNWoonplaats() throws Exception;
	void setHstNWoonplaats(String _hstNWoonplaats) throws Exception;
	/**
	 * Returns a plain Object, so callers must know the key's concrete type to use it.
	 */
	Object getPrimaryKey() throws Exception;
	HistorieNAWDataBean getDataBean() throws Exception;
	HistorieNAWDataBean getHistorieNAWDataBean() throws Exception;
	/**
	 * Takes the whole bean in one call, as the counterpart of the two bean getters.
	 */
	void update(HistorieNAWDataBean _value) throws Exception;
}
