/*
 * Delegates NAWExtend records the same way: inserts go through NAWExtendManagerFactory, while
 * update and delete act on an NAWExtend entity the caller already holds.
 */
package nl.braravel.billing.connectors;

import nl.braravel.fak.verzorgingsgebied.db.NAWExtend;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendDataBean;
import nl.braravel.fak.verzorgingsgebied.db.NAWExtendManagerFactory;

public class NAWExtendConnector implements Connector
{
	private static final long serialVersionUID = 1L;
	private static NAWExtendConnector instance;
	/**
	 * Builds the shared instance on first use and reuses it afterwards.
	 */
	public static NAWExtendConnector getInstance()
	{
		if (instance == null)
		{
			instance = new NAWExtendConnector();
		}
		return instance;
	}

	public Object create(Object bean) throws Exception
	{
		return NAWExtendManagerFactory.getInstance().create((NAWExtendDataBean)bean);
	}

	public void update(Object nawExtend, Object dataBean) throws Exception
	{
		((NAWExtend)nawExtend).update((NAWExtendDataBean)dataBean);
	}

	/**
	 * Casts the argument to NAWExtend, so passing any other type throws ClassCastException before
	 * anything is deleted.
	 */
	public void delete(Object nawExtend) throws Exception
	{
		((NAWExtend)nawExtend).delete();
	}
}
