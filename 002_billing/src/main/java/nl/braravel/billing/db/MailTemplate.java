/*
 * Declares a persisted mail template record with read access to all six fields and write access to
 * all but the index, plus data-bean snapshots, update from a bean and delete.
 */
package nl.braravel.billing.db;

import nl.quarara.jsql.BusinessObject;

public interface MailTemplate extends BusinessObject
{
	/**
	 * These strings match the getter property names; template has no constant here.
	 */
	public static final String INDEX = "index";
	public static final String VERZORGINGSGEBIED = "verzorgingsgebied";
	public static final String NAAM = "naam";
	public static final String WIJZIGBAAR = "wijzigbaar";
	public static final String WISBAAR = "wisbaar";

	int getIndex() throws Exception;

	String getVerzorgingsgebied() throws Exception;

	String getNaam() throws Exception;

	String getTemplate() throws Exception;

	boolean getWijzigbaar() throws Exception;

	boolean getWisbaar() throws Exception;

	/**
	 * There is no setIndex, so the index is fixed on this interface; MailTemplateManager.create
	 * takes it as its only argument.
	 */
	void setVerzorgingsgebied(String _verzorgingsgebied) throws Exception;

	void setNaam(String _naam) throws Exception;

	void setTemplate(String _template) throws Exception;

	void setWijzigbaar(boolean _wijzigbaar) throws Exception;

	void setWisbaar(boolean _wisbaar) throws Exception;

	MailTemplateDataBean getDataBean() throws Exception;
	MailTemplateDataBean getMailTemplateDataBean() throws Exception;
	void delete() throws Exception;
	void update(MailTemplateDataBean _value) throws Exception;
}
