package nl.braravel.fak.api;

public interface Fakoainitb extends FAKAPI{
	public void setVerzorgingsgebied(String Verzorgingsgebied) throws Exception;
	public void setMember(String Member) throws Exception;
	public void setBoekjaar(String Boekjaar) throws Exception;
	public void setOptie(String Optie) throws Exception;
}
