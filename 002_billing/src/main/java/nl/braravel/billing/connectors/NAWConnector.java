/*
 * Delegates create, update and delete for NAW records to NAWManagerFactory and the NAW entity,
 * through one lazily built instance.
 */
package nl.braravel.billing.connectors;

import nl.braravel.fak.verzorgingsgebied.db.NAW;
import nl.braravel.fak.verzorgingsgebied.db.NAWDataBean;
import nl.braravel.fak.verzorgingsgebied.db.NAWManagerFactory;

public class NAWConnector implements Connector
{
	private static final long serialVersionUID = 1L;
	private static NAWConnector instance;
	public static NAWConnector getInstance()
	{
		if (instance == null)
		{
			instance = new NAWConnector();
		}
		return instance;
	}

	/**
	 * Returns as Object whatever the manager's create yields for the bean.
	 */
	public Object create(Object bean) throws Exception
	{
		return NAWManagerFactory.getInstance().create((NAWDataBean)bean);
	}

	public void update(Object naw, Object dataBean) throws Exception
	{
		((NAW)naw).update((NAWDataBean)dataBean);
	}

	public void delete(Object naw) throws Exception
	{
		((NAW)naw).delete();
	}
}
