package nl.braravel.billing.connectors;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.billing.db.MailTemplate;
import nl.braravel.billing.db.MailTemplateDataBean;
import nl.braravel.billing.db.MailTemplateManagerFactory;

/**
 * Connector for mail templates. Create moves to the next index after a failed insert.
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
			// bij een bestaande index met de volgende index opnieuw proberen
			int index = mailTemplateDataBean.getIndex();
			// The bean itself is changed, so the caller sees the index that was finally used. For
			// example, if index 3 fails the retry uses 4.
			mailTemplateDataBean.setIndex(index + 1);
			// This retries recursively with no upper bound. An SQLException that persists for
			// reasons other than the index keeps recursing until the stack overflows.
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
