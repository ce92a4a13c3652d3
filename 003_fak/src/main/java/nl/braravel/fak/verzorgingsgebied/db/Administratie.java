/*
 * Declares one ADMINISTRATIE record: an administration number, string codes for numbering, user
 * group, history removal, customer category placement and administration kind, plus two int
 * attributes for the last invoice run number and the start concept number.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Administratie (verzorgingsgebied, table ADMINISTRATIE).
 */
public interface Administratie extends BusinessObject
{
	String getAdmAdministratieNummer() throws Exception;
	void setAdmAdministratieNummer(String _admAdministratieNummer) throws Exception;
	String getAdmAutomNumConcept() throws Exception;
	void setAdmAutomNumConcept(String _admAutomNumConcept) throws Exception;
	String getAdmAutomNumDefVerw() throws Exception;
	void setAdmAutomNumDefVerw(String _admAutomNumDefVerw) throws Exception;
	String getAdmGebrGrpOmsInBoek() throws Exception;
	void setAdmGebrGrpOmsInBoek(String _admGebrGrpOmsInBoek) throws Exception;
	String getAdmHistorieVerwijderen() throws Exception;
	void setAdmHistorieVerwijderen(String _admHistorieVerwijderen) throws Exception;
	/**
	 * One of the two int attributes; the rest are strings.
	 */
	int getAdmLaatsteFaktRunNr() throws Exception;
	void setAdmLaatsteFaktRunNr(int _admLaatsteFaktRunNr) throws Exception;
	String getAdmPlaatsKlantKateg() throws Exception;
	void setAdmPlaatsKlantKateg(String _admPlaatsKlantKateg) throws Exception;
	String getAdmSoortAdm() throws Exception;
	void setAdmSoortAdm(String _admSoortAdm) throws Exception;
	int getAdmStartconceptnummer() throws Exception;
	void setAdmStartconceptnummer(int _admStartconceptnummer) throws Exception;
	Object getPrimaryKey() throws Exception;
	/**
	 * getDataBean and getAdministratieDataBean both return the record's values as an
	 * AdministratieDataBean, and update takes such a bean to change the record.
	 */
	AdministratieDataBean getDataBean() throws Exception;
	AdministratieDataBean getAdministratieDataBean() throws Exception;
	void update(AdministratieDataBean _value) throws Exception;
}
