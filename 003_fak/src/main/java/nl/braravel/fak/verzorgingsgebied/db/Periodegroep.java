/*
 * Declares the Periodegroep object that PeriodegroepManager returns. It offers accessors for the
 * code and description, reads all fields at once as a PeriodegroepDataBean, and writes a bean back
 * with update.
 */
package nl.braravel.fak.verzorgingsgebied.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Periodegroep (verzorgingsgebied, table PERIODEGROEP).
 */
public interface Periodegroep extends BusinessObject
{
	String getPeriodegroepCode() throws Exception;
	void setPeriodegroepCode(String _periodegroepCode) throws Exception;
	String getPerGOmschrijving() throws Exception;
	void setPerGOmschrijving(String _perGOmschrijving) throws Exception;
	/**
	 * Every accessor here is declared to throw Exception, so even a getter call needs handling.
	 */
	Object getPrimaryKey() throws Exception;
	PeriodegroepDataBean getDataBean() throws Exception;
	PeriodegroepDataBean getPeriodegroepDataBean() throws Exception;
	void update(PeriodegroepDataBean _value) throws Exception;
}
