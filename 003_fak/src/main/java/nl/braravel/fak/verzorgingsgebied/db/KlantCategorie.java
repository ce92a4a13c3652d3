/*
 * Declares a business object for one KLANTCATEGORIE record, exposing a single String value with a
 * getter and setter, plus whole-record access through KlantCategorieDataBean.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * KlantCategorie (verzorgingsgebied, table KLANTCATEGORIE).
 */
public interface KlantCategorie extends BusinessObject
{
	String getKatVerzamelenJN() throws Exception;
	void setKatVerzamelenJN(String _katVerzamelenJN) throws Exception;
	Object getPrimaryKey() throws Exception;
	KlantCategorieDataBean getDataBean() throws Exception;
	KlantCategorieDataBean getKlantCategorieDataBean() throws Exception;
	void update(KlantCategorieDataBean _value) throws Exception;
}
