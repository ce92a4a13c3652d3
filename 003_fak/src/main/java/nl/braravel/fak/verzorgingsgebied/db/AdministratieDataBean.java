/*
 * Serializable holder for the nine attributes of an Administratie record. It is passed to the
 * manager's create and to update, and it is the type that getDataBean returns.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for Administratie.
 */
public class AdministratieDataBean implements Serializable
{
	/**
	 * String fields start as empty strings and int fields as 0, so a fresh bean holds no nulls;
	 * the setters store their argument unchanged, so null can still be set afterwards.
	 */
	protected String admAdministratieNummer = "";
	protected String admAutomNumConcept = "";
	protected String admAutomNumDefVerw = "";
	protected String admGebrGrpOmsInBoek = "";
	protected String admHistorieVerwijderen = "";
	/**
	 * Example: on a new bean, getAdmLaatsteFaktRunNr and getAdmStartconceptnummer both return 0
	 * until a value is set.
	 */
	protected int admLaatsteFaktRunNr = 0;
	protected String admPlaatsKlantKateg = "";
	protected String admSoortAdm = "";
	protected int admStartconceptnummer = 0;

	public AdministratieDataBean()
	{
	}

	/**
	 * The accessors only read and write fields, with no trimming, checking or storing. A change
	 * reaches the database only when the bean is passed to create or update.
	 */
	public String getAdmAdministratieNummer() { return admAdministratieNummer; }
	public void setAdmAdministratieNummer(String _admAdministratieNummer) { admAdministratieNummer = _admAdministratieNummer; }
	public String getAdmAutomNumConcept() { return admAutomNumConcept; }
	public void setAdmAutomNumConcept(String _admAutomNumConcept) { admAutomNumConcept = _admAutomNumConcept; }
	public String getAdmAutomNumDefVerw() { return admAutomNumDefVerw; }
	public void setAdmAutomNumDefVerw(String _admAutomNumDefVerw) { admAutomNumDefVerw = _admAutomNumDefVerw; }
	public String getAdmGebrGrpOmsInBoek() { return admGebrGrpOmsInBoek; }
	public void setAdmGebrGrpOmsInBoek(String _admGebrGrpOmsInBoek) { admGebrGrpOmsInBoek = _admGebrGrpOmsInBoek; }
	public String getAdmHistorieVerwijderen() { return admHistorieVerwijderen; }
	public void setAdmHistorieVerwijderen(String _admHistorieVerwijderen) { admHistorieVerwijderen = _admHistorieVerwijderen; }
	public int getAdmLaatsteFaktRunNr() { return admLaatsteFaktRunNr; }
	public void setAdmLaatsteFaktRunNr(int _admLaatsteFaktRunNr) { admLaatsteFaktRunNr = _admLaatsteFaktRunNr; }
	public String getAdmPlaatsKlantKateg() { return admPlaatsKlantKateg; }
	public void setAdmPlaatsKlantKateg(String _admPlaatsKlantKateg) { admPlaatsKlantKateg = _admPlaatsKlantKateg; }
	public String getAdmSoortAdm() { return admSoortAdm; }
	public void setAdmSoortAdm(String _admSoortAdm) { admSoortAdm = _admSoortAdm; }
	public int getAdmStartconceptnummer() { return admStartconceptnummer; }
	public void setAdmStartconceptnummer(int _admStartconceptnummer) { admStartconceptnummer = _admStartconceptnummer; }
}
