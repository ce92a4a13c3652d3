/*
 * Declares a business object for one NAWEXTEND record, holding a set of FaktuurAdres values (three
 * name lines, street, house number and suffix, postcode, town and country). These sit next to two
 * String values that NAW also has. Every method is declared to throw Exception, and whole-record
 * access goes through NAWExtendDataBean.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * NAWExtend (verzorgingsgebied, table NAWEXTEND).
 */
public interface NAWExtend extends BusinessObject
{
	String getFktConceptNummer() throws Exception;
	void setFktConceptNummer(String _fktConceptNummer) throws Exception;
	String getGebruiksgroepcode() throws Exception;
	void setGebruiksgroepcode(String _gebruiksgroepcode) throws Exception;
	String getNawSoortVG() throws Exception;
	void setNawSoortVG(String _nawSoortVG) throws Exception;
	/**
	 * The house number is an int here, so a suffix such as a letter cannot go in it and is held in
	 * the separate String suffix field; HistorieNAW keeps its house number as a String.
	 */
	int getFaktuurAdresHuisnr() throws Exception;
	void setFaktuurAdresHuisnr(int _faktuurAdresHuisnr) throws Exception;
	String getFaktuurAdresHuisnrToev() throws Exception;
	void setFaktuurAdresHuisnrToev(String _faktuurAdresHuisnrToev) throws Exception;
	String getFaktuurAdresLand() throws Exception;
	void setFaktuurAdresLand(String _faktuurAdresLand) throws Exception;
	String getFaktuurAdresNaam1() throws Exception;
	void setFaktuurAdresNaam1(String _faktuurAdresNaam1) throws Exception;
	String getFaktuurAdresNaam2() throws Exception;
	void setFaktuurAdresNaam2(String _faktuurAdresNaam2) throws Exception;
	String getFaktuurAdresNaam3() throws Exception;
	void setFaktuurAdresNaam3(String _faktuurAdresNaam3) throws Exception;
	String getFaktuurAdresPostkode() throws Exception;
	void setFaktuurAdresPostkode(String _faktuurAdresPostkode) throws Exception;
	String getFaktuurAdresStraat() throws Exception;
	void setFaktuurAdresStraat(String _faktuurAdresStraat) throws Exception;
	String getFaktuurAdresWoonplaats() throws Exception;
	void setFaktuurAdresWoonplaats(String _faktuurAdresWoonplaats) throws Exception;
	Object getPrimaryKey() throws Exception;
	NAWExtendDataBean getDataBean() throws Exception;
	NAWExtendDataBean getNAWExtendDataBean() throws Exception;
	void update(NAWExtendDataBean _value) throws Exception;
}
