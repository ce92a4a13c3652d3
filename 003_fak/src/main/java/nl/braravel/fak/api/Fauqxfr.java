package nl.braravel.fak.api;

public interface Fauqxfr extends FAKAPI{
	public void setFktConceptNummer(String fktConceptNummer) throws Exception;
	public void setSoortVerwijdering(String SoortVerwijdering) throws Exception;
}
