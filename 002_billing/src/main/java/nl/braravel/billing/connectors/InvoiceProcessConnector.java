/*
 * Connects generic create, update and delete calls to invoice process records, casting the
 * arguments to InvoiceProcess types.
 */
package nl.braravel.billing.connectors;

import java.util.HashSet;

import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.db.InvoiceProcessDataBean;
import nl.braravel.billing.db.InvoiceProcessManagerFactory;

public class InvoiceProcessConnector implements Connector
{
	private static final long serialVersionUID = 1L;
	private static InvoiceProcessConnector instance;
	private static HashSet usedFieldKeys;

	/**
	 * Returns one shared connector, built on the first call.
	 */
	public static InvoiceProcessConnector getInstance()
	{
		if (instance == null)
		{
			instance = new InvoiceProcessConnector();
		}
		return instance;
	}

	public Object create(Object bean) throws Exception
	{
		// Returns the created InvoiceProcess as Object; exceptions from the manager are not
		// translated.
		return InvoiceProcessManagerFactory.getInstance().create((InvoiceProcessDataBean)bean);
	}

	public void update(Object process, Object dataBean) throws Exception
	{
		((InvoiceProcess) process).update((InvoiceProcessDataBean) dataBean);
	}

	public void delete(Object process) throws Exception
	{
		((InvoiceProcess)process).delete();
	}
}
