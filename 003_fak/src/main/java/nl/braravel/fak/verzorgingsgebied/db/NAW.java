/*
 * Declares a business object for one NAW record: eight String values, including a postcode and
 * five numbered lines, with whole-record access through NAWDataBean. Every method is declared to
 * throw Exception.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * NAW (verzorgingsgebied, table NAW).
 */
public interface NAW extends BusinessObject
{
	String getFktConceptNummer() throws Exception;
	void setFktConceptNummer(String _fktConceptNummer) throws Exception;
	String getNawSoortVG() throws Exception;
	void setNawSoortVG(String _nawSoortVG) throws Exception;
	String getNawPostcode() throws Exception;
	void setNawPostcode(String _nawPostcode) throws Exception;
	/**
	 * The five numbered lines are separate columns, so code that fills them must set each one;
	 * apart from update, no method sets them as a group.
	 */
	String getNawRegel1() throws Exception;
	void setNawRegel1(String _nawRegel1) throws Exception;
	String getNawRegel2() throws Exception;
	void setNawRegel2(String _nawRegel2) throws Exception;
	String getNawRegel3() throws Exception;
	void setNawRegel3(String _nawRegel3) throws Exception;
	String getNawRegel4() throws Exception;
	void setNawRegel4(String _nawRegel4) throws Exception;
	String getNawRegel5() throws Exception;
	void setNawRegel5(String _nawRegel5) throws Exception;
	Object getPrimaryKey() throws Exception;
	NAWDataBean getDataBean() throws Exception;
	NAWDataBean getNAWDataBean() throws Exception;
	void update(NAWDataBean _value) throws Exception;
}
