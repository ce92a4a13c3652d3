/*
 * Holds one Gebruiksgroep as plain fields, the shape Gebruiksgroep.getDataBean returns and
 * Gebruiksgroep.update accepts. Each field has a getter and setter that store and return the value
 * unchanged, with no validation. Strings start empty and ints at 0, so a new bean never holds null
 * until a setter is given one.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for Gebruiksgroep.
 */
public class GebruiksgroepDataBean implements Serializable
{
	/**
	 * Stored as given with no trimming or case folding, so "A " and "a" are different values from
	 * "A".
	 */
	protected String gebruiksgroepcode = "";
	protected String admAdministratieNummer = "";
	/**
	 * gbrGrpConceptTM and gbrGrpConceptVan are plain ints with no link between them; setting
	 * ConceptVan above ConceptTM is accepted.
	 */
	protected int gbrGrpConceptTM = 0;
	protected int gbrGrpConceptVan = 0;
	/**
	 * The three index fields are ints starting at 0, so the bean cannot tell a set 0 from an unset
	 * field.
	 */
	protected int gbrGrpIndexBriefpap = 0;
	protected int gbrGrpIndexFactTemp = 0;
	protected int gbrGrpIndexMailtemp = 0;
	/**
	 * Five separate InGebr Strings rather than an array; each starts empty.
	 */
	protected String gbrGrpIndiv1InGebr = "";
	protected String gbrGrpIndiv2InGebr = "";
	protected String gbrGrpIndiv3InGebr = "";
	protected String gbrGrpIndiv4InGebr = "";
	protected String gbrGrpIndiv5InGebr = "";
	/**
	 * An int beside the concept bounds, and nothing here keeps it between gbrGrpConceptVan and
	 * gbrGrpConceptTM.
	 */
	protected int gbrGrpLaatstUitgConc = 0;
	protected String gbrGrpOmschrijving = "";
	protected String gbrGrpRouteCode = "";
	/**
	 * Both gebrGrpAant fields use the gebrGrp prefix, not gbrGrp like the fields above. Accessor
	 * names follow each field's own prefix, so search for both spellings when looking up a column.
	 */
	protected int gebrGrpAantInvSessie = 0;
	protected int gebrGrpAantVerwerk = 0;
	protected String gebrGrpExternGeauth = "";
	protected String gebrGrpFaktuurkode = "";
	protected String gebrGrpFmDefVerwFkt = "";
	protected String gebrGrpFormsnoFaktuur = "";
	protected String gebrGrpHistOvzNJM = "";
	protected String gebrGrpNaarBankkode = "";
	protected String gebrGrpVolgordeAfdruk = "";
	/**
	 * The name ends in JN, but the field is a String like the others, with no limit on the value
	 * stored.
	 */
	protected String koppelingCMSPRSJN = "";
	/**
	 * Held as an int; the bean applies no range or digit limit, so any value from -2,147,483,648
	 * to 2,147,483,647 is accepted.
	 */
	protected int reserve1Nbr3 = 0;
	protected String reserveStatus1 = "";
	protected String standGoederenadrestype = "";
	protected String standVerzendadrestype = "";

	/**
	 * No-argument constructor that keeps all defaults, as the JavaBeans convention expects.
	 */
	public GebruiksgroepDataBean()
	{
	}

	/**
	 * Returns the stored reference, so after setGebruiksgroepcode(null) it yields null instead of
	 * the empty default.
	 */
	public String getGebruiksgroepcode() { return gebruiksgroepcode; }
	public void setGebruiksgroepcode(String _gebruiksgroepcode) { gebruiksgroepcode = _gebruiksgroepcode; }
	public String getAdmAdministratieNummer() { return admAdministratieNummer; }
	public void setAdmAdministratieNummer(String _admAdministratieNummer) { admAdministratieNummer = _admAdministratieNummer; }
	/**
	 * int accessors pass the primitive value and cannot return null; an unset field reads 0.
	 */
	public int getGbrGrpConceptTM() { return gbrGrpConceptTM; }
	public void setGbrGrpConceptTM(int _gbrGrpConceptTM) { gbrGrpConceptTM = _gbrGrpConceptTM; }
	public int getGbrGrpConceptVan() { return gbrGrpConceptVan; }
	public void setGbrGrpConceptVan(int _gbrGrpConceptVan) { gbrGrpConceptVan = _gbrGrpConceptVan; }
	public int getGbrGrpIndexBriefpap() { return gbrGrpIndexBriefpap; }
	public void setGbrGrpIndexBriefpap(int _gbrGrpIndexBriefpap) { gbrGrpIndexBriefpap = _gbrGrpIndexBriefpap; }
	public int getGbrGrpIndexFactTemp() { return gbrGrpIndexFactTemp; }
	public void setGbrGrpIndexFactTemp(int _gbrGrpIndexFactTemp) { gbrGrpIndexFactTemp = _gbrGrpIndexFactTemp; }
	public int getGbrGrpIndexMailtemp() { return gbrGrpIndexMailtemp; }
	public void setGbrGrpIndexMailtemp(int _gbrGrpIndexMailtemp) { gbrGrpIndexMailtemp = _gbrGrpIndexMailtemp; }
	public String getGbrGrpIndiv1InGebr() { return gbrGrpIndiv1InGebr; }
	public void setGbrGrpIndiv1InGebr(String _gbrGrpIndiv1InGebr) { gbrGrpIndiv1InGebr = _gbrGrpIndiv1InGebr; }
	public String getGbrGrpIndiv2InGebr() { return gbrGrpIndiv2InGebr; }
	public void setGbrGrpIndiv2InGebr(String _gbrGrpIndiv2InGebr) { gbrGrpIndiv2InGebr = _gbrGrpIndiv2InGebr; }
	public String getGbrGrpIndiv3InGebr() { return gbrGrpIndiv3InGebr; }
	public void setGbrGrpIndiv3InGebr(String _gbrGrpIndiv3InGebr) { gbrGrpIndiv3InGebr = _gbrGrpIndiv3InGebr; }
	public String getGbrGrpIndiv4InGebr() { return gbrGrpIndiv4InGebr; }
	public void setGbrGrpIndiv4InGebr(String _gbrGrpIndiv4InGebr) { gbrGrpIndiv4InGebr = _gbrGrpIndiv4InGebr; }
	public String getGbrGrpIndiv5InGebr() { return gbrGrpIndiv5InGebr; }
	public void setGbrGrpIndiv5InGebr(String _gbrGrpIndiv5InGebr) { gbrGrpIndiv5InGebr = _gbrGrpIndiv5InGebr; }
	public int getGbrGrpLaatstUitgConc() { return gbrGrpLaatstUitgConc; }
	public void setGbrGrpLaatstUitgConc(int _gbrGrpLaatstUitgConc) { gbrGrpLaatstUitgConc = _gbrGrpLaatstUitgConc; }
	public String getGbrGrpOmschrijving() { return gbrGrpOmschrijving; }
	public void setGbrGrpOmschrijving(String _gbrGrpOmschrijving) { gbrGrpOmschrijving = _gbrGrpOmschrijving; }
	public String getGbrGrpRouteCode() { return gbrGrpRouteCode; }
	public void setGbrGrpRouteCode(String _gbrGrpRouteCode) { gbrGrpRouteCode = _gbrGrpRouteCode; }
	public int getGebrGrpAantInvSessie() { return gebrGrpAantInvSessie; }
	public void setGebrGrpAantInvSessie(int _gebrGrpAantInvSessie) { gebrGrpAantInvSessie = _gebrGrpAantInvSessie; }
	public int getGebrGrpAantVerwerk() { return gebrGrpAantVerwerk; }
	public void setGebrGrpAantVerwerk(int _gebrGrpAantVerwerk) { gebrGrpAantVerwerk = _gebrGrpAantVerwerk; }
	public String getGebrGrpExternGeauth() { return gebrGrpExternGeauth; }
	public void setGebrGrpExternGeauth(String _gebrGrpExternGeauth) { gebrGrpExternGeauth = _gebrGrpExternGeauth; }
	public String getGebrGrpFaktuurkode() { return gebrGrpFaktuurkode; }
	public void setGebrGrpFaktuurkode(String _gebrGrpFaktuurkode) { gebrGrpFaktuurkode = _gebrGrpFaktuurkode; }
	public String getGebrGrpFmDefVerwFkt() { return gebrGrpFmDefVerwFkt; }
	public void setGebrGrpFmDefVerwFkt(String _gebrGrpFmDefVerwFkt) { gebrGrpFmDefVerwFkt = _gebrGrpFmDefVerwFkt; }
	public String getGebrGrpFormsnoFaktuur() { return gebrGrpFormsnoFaktuur; }
	public void setGebrGrpFormsnoFaktuur(String _gebrGrpFormsnoFaktuur) { gebrGrpFormsnoFaktuur = _gebrGrpFormsnoFaktuur; }
	public String getGebrGrpHistOvzNJM() { return gebrGrpHistOvzNJM; }
	public void setGebrGrpHistOvzNJM(String _gebrGrpHistOvzNJM) { gebrGrpHistOvzNJM = _gebrGrpHistOvzNJM; }
	public String getGebrGrpNaarBankkode() { return gebrGrpNaarBankkode; }
	public void setGebrGrpNaarBankkode(String _gebrGrpNaarBankkode) { gebrGrpNaarBankkode = _gebrGrpNaarBankkode; }
	public String getGebrGrpVolgordeAfdruk() { return gebrGrpVolgordeAfdruk; }
	public void setGebrGrpVolgordeAfdruk(String _gebrGrpVolgordeAfdruk) { gebrGrpVolgordeAfdruk = _gebrGrpVolgordeAfdruk; }
	public String getKoppelingCMSPRSJN() { return koppelingCMSPRSJN; }
	public void setKoppelingCMSPRSJN(String _koppelingCMSPRSJN) { koppelingCMSPRSJN = _koppelingCMSPRSJN; }
	/**
	 * Accepts negative values too, such as -1, since int carries a sign and nothing checks it.
	 */
	public int getReserve1Nbr3() { return reserve1Nbr3; }
	public void setReserve1Nbr3(int _reserve1Nbr3) { reserve1Nbr3 = _reserve1Nbr3; }
	public String getReserveStatus1() { return reserveStatus1; }
	public void setReserveStatus1(String _reserveStatus1) { reserveStatus1 = _reserveStatus1; }
	public String getStandGoederenadrestype() { return standGoederenadrestype; }
	public void setStandGoederenadrestype(String _standGoederenadrestype) { standGoederenadrestype = _standGoederenadrestype; }
	public String getStandVerzendadrestype() { return standVerzendadrestype; }
	/**
	 * Last accessor pair. The pairs follow the field order above, which makes a missing pair easy
	 * to spot when a field is added.
	 */
	public void setStandVerzendadrestype(String _standVerzendadrestype) { standVerzendadrestype = _standVerzendadrestype; }
}
