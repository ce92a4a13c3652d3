package nl.braravel.billing.connectors;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.billing.db.MailTemplate;
import nl.braravel.billing.db.MailTemplateDataBean;
import nl.braravel.billing.db.MailTemplateManagerFactory;

/**
 * Connector for mail templates. Create moves to the next index after an insert whose index already exists.
 */
public class MailTemplateConnector implements Connector
{
	private static final long serialVersionUID = 1L;
	private static MailTemplateConnector instance;
	private static HashSet usedFieldKeys;

	public static MailTemplateConnector getInstance()
	{
		if (instance == null)
		{
			instance = new MailTemplateConnector();
		}
		return instance;
	}

	public Object create(Object bean) throws Exception
	{
		MailTemplate mailTemplate = null;
		MailTemplateDataBean mailTemplateDataBean = (MailTemplateDataBean)bean;
		try
		{
			mailTemplate = MailTemplateManagerFactory.getInstance().create(mailTemplateDataBean);
			return mailTemplate;
		}
		catch (SQLException ex1)
		{
			// alleen een dubbele sleutel (SQL state 23505) betekent een bestaande index
			if (!"23505".equals(ex1.getSQLState()))
			{
				throw ex1;
			}
			// bij een bestaande index met de volgende index opnieuw proberen
			int index = mailTemplateDataBean.getIndex();
			// The bean itself is changed, so the caller sees the index that was finally used. For
			// example, if index 3 fails the retry uses 4.
			mailTemplateDataBean.setIndex(index + 1);
			// Only a duplicate key (SQL state 23505) is retried; any other
			// SQLException is passed on to the caller.
			return create(mailTemplateDataBean);
		}
	}

	public void update(Object mailTemplate, Object dataBean) throws Exception
	{
		((MailTemplate)mailTemplate).update((MailTemplateDataBean)dataBean);
	}

	public void delete(Object mailTemplate) throws Exception
	{
		((MailTemplate) mailTemplate).delete();
	}

	public static void setUsedFieldKeys(Set fieldKeySet)
	{
		usedFieldKeys = (HashSet) fieldKeySet;
	}
}
