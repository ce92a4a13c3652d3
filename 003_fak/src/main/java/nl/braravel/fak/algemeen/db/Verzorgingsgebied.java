/*
 * Declares one VERZORGINGSGEBIED row as a business object, with verzorgingsgebiedNaam as the key
 * and verzGebiedTekst beside it, plus bean conversion and a bulk update.
 */
package nl.braravel.fak.algemeen.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Verzorgingsgebied (algemeen, table VERZORGINGSGEBIED).
 */
public interface Verzorgingsgebied extends BusinessObject
{
	String getVerzorgingsgebiedNaam() throws Exception;
	void setVerzorgingsgebiedNaam(String _verzorgingsgebiedNaam) throws Exception;
	String getVerzGebiedTekst() throws Exception;
	void setVerzGebiedTekst(String _verzGebiedTekst) throws Exception;
	/**
	 * Declared as Object; VerzorgingsgebiedManager finds rows by the name string.
	 */
	Object getPrimaryKey() throws Exception;
	VerzorgingsgebiedDataBean getDataBean() throws Exception;
	VerzorgingsgebiedDataBean getVerzorgingsgebiedDataBean() throws Exception;
	void update(VerzorgingsgebiedDataBean _value) throws Exception;
}
