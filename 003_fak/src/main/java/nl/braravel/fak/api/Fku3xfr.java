package nl.braravel.fak.api;

public interface Fku3xfr extends FAKAPI{
	public void setWRKVerzamelTekstovern(String WRKVerzamelTekstovern) throws Exception;
	public void setHerkomst(String Herkomst) throws Exception;
	public String getFktConceptNummer() throws Exception;
}
