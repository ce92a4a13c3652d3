/*
 * Serializable holder for a mail template's six field values, passed between callers and
 * MailTemplate or MailTemplateManager, with a setter for every field including index.
 */
package nl.braravel.billing.db;

public class MailTemplateDataBean implements java.io.Serializable
{
	protected int index = 0;
	protected String verzorgingsgebied = "";
	protected String naam = "";
	/**
	 * Only template has no initializer, so a fresh bean returns null from getTemplate while the
	 * other two strings start non-null.
	 */
	protected String template;
	protected boolean wijzigbaar = false;
	protected boolean wisbaar = false;

	public int getIndex()
	{
		return index;
	}

	public String getVerzorgingsgebied()
	{
		return verzorgingsgebied;
	}

	public String getNaam()
	{
		return naam;
	}

	public String getTemplate()
	{
		return template;
	}

	public boolean getWijzigbaar()
	{
		return wijzigbaar;
	}

	public boolean getWisbaar()
	{
		return wisbaar;
	}

	public void setIndex(int _index)
	{
		index = _index;
	}

	public void setVerzorgingsgebied(String _verzorgingsgebied)
	{
		verzorgingsgebied = _verzorgingsgebied;
	}

	public void setNaam(String _naam)
	{
		naam = _naam;
	}

	public void setTemplate(String _template)
	{
		template = _template;
	}

	public void setWijzigbaar(boolean _wijzigbaar)
	{
		wijzigbaar = _wijzigbaar;
	}

	public void setWisbaar(boolean _wisbaar)
	{
		wisbaar = _wisbaar;
	}
}
