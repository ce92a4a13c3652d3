/*
 * Bridges generic create, update and delete calls for invoice templates to the template manager
 * and entity, casting the Object arguments to their template types. A lazily built shared instance
 * is handed out by getInstance, and a failed insert reaches the user as an already-exists message.
 */
package nl.braravel.billing.connectors;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.billing.db.FactuurTemplate;
import nl.braravel.billing.db.FactuurTemplateDataBean;
import nl.braravel.billing.db.FactuurTemplateManagerFactory;
import nl.quarara.esp.uiobjects.UserErrorMessage;

public class FactuurTemplateConnector implements Connector
{
	private static final long serialVersionUID = 1L;
	private static FactuurTemplateConnector instance;
	private static HashSet usedFieldKeys;

	/**
	 * Builds the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static FactuurTemplateConnector getInstance()
	{
		if (instance == null)
		{
			instance = new FactuurTemplateConnector();
		}
		return instance;
	}

	public Object create(Object bean) throws Exception
	{
		try
		{
			FactuurTemplate factuurTemplate = FactuurTemplateManagerFactory
					.getInstance().create((FactuurTemplateDataBean) bean);
			return factuurTemplate;
		}
		catch (SQLException ex)
		{
			// Any SQLException from the insert, whatever its cause, is reported as the object
			// already existing; other exceptions pass through unchanged.
			throw new UserErrorMessage("msg-object-bestaat-reeds");
		}
	}

	public void update(Object factuurTemplate, Object dataBean)
			throws Exception
	{
		((FactuurTemplate) factuurTemplate)
				.update((FactuurTemplateDataBean) dataBean);
	}

	public void delete(Object factuurTemplate) throws Exception
	{
		((FactuurTemplate) factuurTemplate).delete();
	}

	public static void setUsedFieldKeys(Set fieldKeySet)
	{
		usedFieldKeys = (HashSet) fieldKeySet;
	}
}
