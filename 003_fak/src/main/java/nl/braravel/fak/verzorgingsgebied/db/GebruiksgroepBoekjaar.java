/*
 * Exposes one GebruiksgroepBoekjaar record as a BusinessObject with a getter and setter per
 * column, each declared to throw Exception. Values also move in bulk through
 * GebruiksgroepBoekjaarDataBean via getDataBean, getGebruiksgroepBoekjaarDataBean and update.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * GebruiksgroepBoekjaar (verzorgingsgebied, table GEBRUIKSGROEPBOEKJAAR).
 */
public interface GebruiksgroepBoekjaar extends BusinessObject
{
	String getGebruiksgroepcode() throws Exception;
	void setGebruiksgroepcode(String _gebruiksgroepcode) throws Exception;
	/**
	 * Stored as a String, not a number. Together with gebruiksgroepcode it forms the key that
	 * GebruiksgroepBoekjaarManager looks up.
	 */
	String getGbrGBoekjaar() throws Exception;
	void setGbrGBoekjaar(String _gbrGBoekjaar) throws Exception;
	String getFktRAfwAdministratie() throws Exception;
	void setFktRAfwAdministratie(String _fktRAfwAdministratie) throws Exception;
	String getGbrGCreditBlancoAcc() throws Exception;
	void setGbrGCreditBlancoAcc(String _gbrGCreditBlancoAcc) throws Exception;
	String getGbrGDagboek() throws Exception;
	void setGbrGDagboek(String _gbrGDagboek) throws Exception;
	String getGbrGFormuliercode() throws Exception;
	void setGbrGFormuliercode(String _gbrGFormuliercode) throws Exception;
	String getGbrGRekening() throws Exception;
	void setGbrGRekening(String _gbrGRekening) throws Exception;
	Object getPrimaryKey() throws Exception;
	GebruiksgroepBoekjaarDataBean getDataBean() throws Exception;
	GebruiksgroepBoekjaarDataBean getGebruiksgroepBoekjaarDataBean() throws Exception;
	void update(GebruiksgroepBoekjaarDataBean _value) throws Exception;
}
