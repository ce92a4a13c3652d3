/*
 * Declares a persisted reason record identified by dataOmgeving, soortReden and codeReden, the
 * same three values that RedenPK holds and RedenManager.create takes.
 */
package nl.braravel.billing.db;

import nl.quarara.jsql.BusinessObject;

public interface Reden extends BusinessObject
{
	public static final String DATA_OMGEVING = "dataOmgeving";
	public static final String SOORT_REDEN = "soortReden";
	public static final String CODE_REDEN = "codeReden";
	public static final String OMSCHRIJVING = "omschrijving";

	String getDataOmgeving() throws Exception;

	int getSoortReden() throws Exception;

	String getCodeReden() throws Exception;

	String getOmschrijving() throws Exception;

	/**
	 * omschrijving is the only field with a setter; the three identifying fields have none.
	 */
	void setOmschrijving(String _omschrijving) throws Exception;

	RedenDataBean getDataBean() throws Exception;
	RedenDataBean getRedenDataBean() throws Exception;
	void delete() throws Exception;
	void update(RedenDataBean _value) throws Exception;
}
