/*
 * Declares the RedeCrediteren object: accessors for the key fields gebruiksgroepcode and
 * rcCodeTekst and for two text fields, a whole-record read as a RedeCrediterenDataBean, and update
 * from such a bean.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * RedeCrediteren (verzorgingsgebied, table REDECREDITEREN).
 */
public interface RedeCrediteren extends BusinessObject
{
	String getGebruiksgroepcode() throws Exception;
	void setGebruiksgroepcode(String _gebruiksgroepcode) throws Exception;
	String getRcCodeTekst() throws Exception;
	void setRcCodeTekst(String _rcCodeTekst) throws Exception;
	String getRcTekst1() throws Exception;
	void setRcTekst1(String _rcTekst1) throws Exception;
	String getRcTekst2() throws Exception;
	void setRcTekst2(String _rcTekst2) throws Exception;
	Object getPrimaryKey() throws Exception;
	RedeCrediterenDataBean getDataBean() throws Exception;
	/**
	 * Has the same return type as getDataBean; both give the record's fields as a
	 * RedeCrediterenDataBean.
	 */
	RedeCrediterenDataBean getRedeCrediterenDataBean() throws Exception;
	void update(RedeCrediterenDataBean _value) throws Exception;
}
