package nl.braravel.fak.api;

public interface Favlxfr extends FAKAPI{
	public void setAdmAdministratieNummer(String admAdministratieNummer) throws Exception;
	public void setHstFNummer(String hstFNummer) throws Exception;
}
