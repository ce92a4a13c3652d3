/*
 * Declares one record of table FAK400VERSIEAANMELD: a user code that serves as its key and a
 * version indicator, with reading and updating through FAK400VersieaanmeldDataBean.
 */
package nl.braravel.fak.qgpl.db;

import nl.quarara.jsql.BusinessObject;

/**
 * FAK400Versieaanmeld (qgpl, table FAK400VERSIEAANMELD).
 */
public interface FAK400Versieaanmeld extends BusinessObject
{
	String getGebruikersCode() throws Exception;
	void setGebruikersCode(String _gebruikersCode) throws Exception;
	String getVersieIndicatie() throws Exception;
	void setVersieIndicatie(String _versieIndicatie) throws Exception;
	/**
	 * In the implementation this returns the trimmed user code, the only key attribute.
	 */
	Object getPrimaryKey() throws Exception;
	FAK400VersieaanmeldDataBean getDataBean() throws Exception;
	FAK400VersieaanmeldDataBean getFAK400VersieaanmeldDataBean() throws Exception;
	void update(FAK400VersieaanmeldDataBean _value) throws Exception;
}
