/*
 * Serializable holder for the two string attributes of a FAK400Versieaanmeld row, used to create a
 * record, read one out and update one in a single call.
 */
package nl.braravel.fak.qgpl.db;

import java.io.Serializable;

/**
 * Transfer bean for FAK400Versieaanmeld.
 */
public class FAK400VersieaanmeldDataBean implements Serializable
{
	/**
	 * Both fields start as empty strings, but the setters store their argument unchanged, so null
	 * can still be set here.
	 */
	protected String gebruikersCode = "";
	protected String versieIndicatie = "";

	public FAK400VersieaanmeldDataBean()
	{
	}

	public String getGebruikersCode() { return gebruikersCode; }
	public void setGebruikersCode(String _gebruikersCode) { gebruikersCode = _gebruikersCode; }
	public String getVersieIndicatie() { return versieIndicatie; }
	public void setVersieIndicatie(String _versieIndicatie) { versieIndicatie = _versieIndicatie; }
}
