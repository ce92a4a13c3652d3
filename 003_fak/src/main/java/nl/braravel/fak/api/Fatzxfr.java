package nl.braravel.fak.api;

import java.math.BigDecimal;

public interface Fatzxfr extends FAKAPI{
	public void setFktConceptNummer(String fktConceptNummer) throws Exception;
	public BigDecimal getFktTotaalFaktuurBedrag() throws Exception;
	public BigDecimal getFktGoederenBedrag() throws Exception;
	public BigDecimal getFktFinMutBedrag() throws Exception;
}
