/*
 * Carries the two Blok columns, code and description, as plain strings; both start empty, so a new
 * bean yields no nulls until a setter stores one.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import java.io.Serializable;

/**
 * Transfer bean for Blok.
 */
public class BlokDataBean implements Serializable
{
	protected String blokcode = "";
	protected String blokOmschrijving = "";

	public BlokDataBean()
	{
	}

	public String getBlokcode() { return blokcode; }
	public void setBlokcode(String _blokcode) { blokcode = _blokcode; }
	public String getBlokOmschrijving() { return blokOmschrijving; }
	public void setBlokOmschrijving(String _blokOmschrijving) { blokOmschrijving = _blokOmschrijving; }
}
