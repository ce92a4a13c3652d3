/*
 * Holds the blokcode and bouwsteencode pair of a Bloktekst record; both default to empty strings
 * and the setters store whatever they are given, null included.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for Bloktekst.
 */
public class BloktekstDataBean implements Serializable
{
	protected String blokcode = "";
	protected String bouwsteencode = "";

	public BloktekstDataBean()
	{
	}

	public String getBlokcode() { return blokcode; }
	public void setBlokcode(String _blokcode) { blokcode = _blokcode; }
	public String getBouwsteencode() { return bouwsteencode; }
	public void setBouwsteencode(String _bouwsteencode) { bouwsteencode = _bouwsteencode; }
}
