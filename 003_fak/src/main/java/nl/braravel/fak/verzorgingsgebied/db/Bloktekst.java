/*
 * Declares a Bloktekst record with its two code columns, read and written through methods that may
 * throw; whole-record values are copied out to, or applied from, a BloktekstDataBean.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Bloktekst (verzorgingsgebied, table BLOKTEKST).
 */
public interface Bloktekst extends BusinessObject
{
	String getBlokcode() throws Exception;
	void setBlokcode(String _blokcode) throws Exception;
	String getBouwsteencode() throws Exception;
	void setBouwsteencode(String _bouwsteencode) throws Exception;
	Object getPrimaryKey() throws Exception;
	BloktekstDataBean getDataBean() throws Exception;
	BloktekstDataBean getBloktekstDataBean() throws Exception;
	void update(BloktekstDataBean _value) throws Exception;
}
