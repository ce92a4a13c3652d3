/*
 * Declares one AUTORISATIEVERZORGINGSGEBIED row as a business object: two string attributes that
 * together form the key, plus bean conversion and a bulk update. AutorisatieVerzorgingsgebied_Impl
 * implements it.
 */
package nl.braravel.fak.algemeen.db;

import nl.quarara.jsql.BusinessObject;

/**
 * AutorisatieVerzorgingsgebied (algemeen, table AUTORISATIEVERZORGINGSGEBIED).
 */
public interface AutorisatieVerzorgingsgebied extends BusinessObject
{
	String getGebruikersCode() throws Exception;
	void setGebruikersCode(String _gebruikersCode) throws Exception;
	String getVerzorgingsgebiedNaam() throws Exception;
	void setVerzorgingsgebiedNaam(String _verzorgingsgebiedNaam) throws Exception;
	/**
	 * In AutorisatieVerzorgingsgebied_Impl this is a two-element array, gebruikersCode first, then
	 * verzorgingsgebiedNaam.
	 */
	Object getPrimaryKey() throws Exception;
	AutorisatieVerzorgingsgebiedDataBean getDataBean() throws Exception;
	AutorisatieVerzorgingsgebiedDataBean getAutorisatieVerzorgingsgebiedDataBean() throws Exception;
	void update(AutorisatieVerzorgingsgebiedDataBean _value) throws Exception;
}
