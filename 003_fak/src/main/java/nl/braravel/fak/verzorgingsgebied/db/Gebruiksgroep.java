/*
 * Exposes one Gebruiksgroep record as a BusinessObject with a getter and setter per column, each
 * declared to throw Exception, so callers must catch or pass on Exception even for a simple read.
 * The values can also move in bulk: getDataBean and getGebruiksgroepDataBean return a
 * GebruiksgroepDataBean, and update takes one. The accessors match the GebruiksgroepDataBean
 * fields in name and type.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Gebruiksgroep (verzorgingsgebied, table GEBRUIKSGROEP).
 */
public interface Gebruiksgroep extends BusinessObject
{
	String getGebruiksgroepcode() throws Exception;
	void setGebruiksgroepcode(String _gebruiksgroepcode) throws Exception;
	String getAdmAdministratieNummer() throws Exception;
	void setAdmAdministratieNummer(String _admAdministratieNummer) throws Exception;
	/**
	 * gbrGrpConceptTM and gbrGrpConceptVan are separate ints, and nothing in this interface checks
	 * that ConceptVan is not above ConceptTM.
	 */
	int getGbrGrpConceptTM() throws Exception;
	void setGbrGrpConceptTM(int _gbrGrpConceptTM) throws Exception;
	int getGbrGrpConceptVan() throws Exception;
	void setGbrGrpConceptVan(int _gbrGrpConceptVan) throws Exception;
	int getGbrGrpIndexBriefpap() throws Exception;
	void setGbrGrpIndexBriefpap(int _gbrGrpIndexBriefpap) throws Exception;
	int getGbrGrpIndexFactTemp() throws Exception;
	void setGbrGrpIndexFactTemp(int _gbrGrpIndexFactTemp) throws Exception;
	int getGbrGrpIndexMailtemp() throws Exception;
	void setGbrGrpIndexMailtemp(int _gbrGrpIndexMailtemp) throws Exception;
	/**
	 * The five InGebr values are Strings, and their setters accept any text.
	 */
	String getGbrGrpIndiv1InGebr() throws Exception;
	void setGbrGrpIndiv1InGebr(String _gbrGrpIndiv1InGebr) throws Exception;
	String getGbrGrpIndiv2InGebr() throws Exception;
	void setGbrGrpIndiv2InGebr(String _gbrGrpIndiv2InGebr) throws Exception;
	String getGbrGrpIndiv3InGebr() throws Exception;
	void setGbrGrpIndiv3InGebr(String _gbrGrpIndiv3InGebr) throws Exception;
	String getGbrGrpIndiv4InGebr() throws Exception;
	void setGbrGrpIndiv4InGebr(String _gbrGrpIndiv4InGebr) throws Exception;
	String getGbrGrpIndiv5InGebr() throws Exception;
	void setGbrGrpIndiv5InGebr(String _gbrGrpIndiv5InGebr) throws Exception;
	/**
	 * An int like the concept bounds above; the interface does not tie it to them.
	 */
	int getGbrGrpLaatstUitgConc() throws Exception;
	void setGbrGrpLaatstUitgConc(int _gbrGrpLaatstUitgConc) throws Exception;
	String getGbrGrpOmschrijving() throws Exception;
	void setGbrGrpOmschrijving(String _gbrGrpOmschrijving) throws Exception;
	String getGbrGrpRouteCode() throws Exception;
	void setGbrGrpRouteCode(String _gbrGrpRouteCode) throws Exception;
	int getGebrGrpAantInvSessie() throws Exception;
	void setGebrGrpAantInvSessie(int _gebrGrpAantInvSessie) throws Exception;
	int getGebrGrpAantVerwerk() throws Exception;
	void setGebrGrpAantVerwerk(int _gebrGrpAantVerwerk) throws Exception;
	String getGebrGrpExternGeauth() throws Exception;
	void setGebrGrpExternGeauth(String _gebrGrpExternGeauth) throws Exception;
	String getGebrGrpFaktuurkode() throws Exception;
	void setGebrGrpFaktuurkode(String _gebrGrpFaktuurkode) throws Exception;
	String getGebrGrpFmDefVerwFkt() throws Exception;
	void setGebrGrpFmDefVerwFkt(String _gebrGrpFmDefVerwFkt) throws Exception;
	String getGebrGrpFormsnoFaktuur() throws Exception;
	void setGebrGrpFormsnoFaktuur(String _gebrGrpFormsnoFaktuur) throws Exception;
	String getGebrGrpHistOvzNJM() throws Exception;
	void setGebrGrpHistOvzNJM(String _gebrGrpHistOvzNJM) throws Exception;
	String getGebrGrpNaarBankkode() throws Exception;
	void setGebrGrpNaarBankkode(String _gebrGrpNaarBankkode) throws Exception;
	String getGebrGrpVolgordeAfdruk() throws Exception;
	void setGebrGrpVolgordeAfdruk(String _gebrGrpVolgordeAfdruk) throws Exception;
	String getKoppelingCMSPRSJN() throws Exception;
	void setKoppelingCMSPRSJN(String _koppelingCMSPRSJN) throws Exception;
	int getReserve1Nbr3() throws Exception;
	void setReserve1Nbr3(int _reserve1Nbr3) throws Exception;
	String getReserveStatus1() throws Exception;
	void setReserveStatus1(String _reserveStatus1) throws Exception;
	String getStandGoederenadrestype() throws Exception;
	void setStandGoederenadrestype(String _standGoederenadrestype) throws Exception;
	String getStandVerzendadrestype() throws Exception;
	void setStandVerzendadrestype(String _standVerzendadrestype) throws Exception;
	/**
	 * Returns the key as Object, so a caller must cast it to whatever type the implementation
	 * uses.
	 */
	Object getPrimaryKey() throws Exception;
	/**
	 * getDataBean and getGebruiksgroepDataBean share a return type; both give the record's values
	 * as a GebruiksgroepDataBean.
	 */
	GebruiksgroepDataBean getDataBean() throws Exception;
	GebruiksgroepDataBean getGebruiksgroepDataBean() throws Exception;
	/**
	 * Takes a whole GebruiksgroepDataBean. The bean has no marker for unset fields, so a field the
	 * caller never set reaches update as an empty string or 0, the same as a value set on purpose.
	 */
	void update(GebruiksgroepDataBean _value) throws Exception;
}
