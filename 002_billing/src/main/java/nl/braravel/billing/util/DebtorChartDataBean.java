/*
 * Holds a relation's number and name together with an invoice count. Only the count can change
 * after construction.
 */
package nl.braravel.billing.util;

/**
 * DebtorChartDataBean.java
 *
 * This DTO (data transfer object) holds relation and invoice info.
 */

public class DebtorChartDataBean {
	private String relatieNummer;
	private String relatieNaam;
	private int aantalFacturen;

	public DebtorChartDataBean(String relatieNummer, String relatieNaam, int aantalFacturen) {
		this.relatieNummer = relatieNummer;
		this.relatieNaam = relatieNaam;
		this.aantalFacturen = aantalFacturen;
	}

	public String getRelatieNummer() {
		return relatieNummer;
	}

	public String getRelatieNaam() {
		return relatieNaam;
	}

	public int getAantalFacturen() {
		return aantalFacturen;
	}

	public void setAantalFacturen(int aantalFacturen) {
		this.aantalFacturen = aantalFacturen;
	}
}
