/*
 * Serializable holder for a Periodegroep's code and description, passed to
 * PeriodegroepManager.create and Periodegroep.update.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for Periodegroep.
 */
public class PeriodegroepDataBean implements Serializable
{
	/**
	 * Both fields start as empty strings, so an unfilled bean carries "" rather than null.
	 */
	protected String periodegroepCode = "";
	protected String perGOmschrijving = "";

	public PeriodegroepDataBean()
	{
	}

	public String getPeriodegroepCode() { return periodegroepCode; }
	public void setPeriodegroepCode(String _periodegroepCode) { periodegroepCode = _periodegroepCode; }
	public String getPerGOmschrijving() { return perGOmschrijving; }
	public void setPerGOmschrijving(String _perGOmschrijving) { perGOmschrijving = _perGOmschrijving; }
}
