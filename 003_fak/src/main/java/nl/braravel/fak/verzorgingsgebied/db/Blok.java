/*
 * Declares one BLOK record: a block code and a description, read and updated through BlokDataBean.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Blok (verzorgingsgebied, table BLOK).
 */
public interface Blok extends BusinessObject
{
	String getBlokcode() throws Exception;
	void setBlokcode(String _blokcode) throws Exception;
	String getBlokOmschrijving() throws Exception;
	void setBlokOmschrijving(String _blokOmschrijving) throws Exception;
	Object getPrimaryKey() throws Exception;
	BlokDataBean getDataBean() throws Exception;
	BlokDataBean getBlokDataBean() throws Exception;
	void update(BlokDataBean _value) throws Exception;
}
