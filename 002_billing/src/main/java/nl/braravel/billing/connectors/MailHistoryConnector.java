/*
 * Passes create, update and delete for MailHistory records to the manager factory and the entity;
 * exceptions pass through untouched.
 */
package nl.braravel.billing.connectors;

import java.util.HashSet;

import nl.braravel.billing.db.MailHistory;
import nl.braravel.billing.db.MailHistoryDataBean;
import nl.braravel.billing.db.MailHistoryManagerFactory;

public class MailHistoryConnector implements Connector
{
	private static final long		serialVersionUID	= 1L;
	private static MailHistoryConnector	instance;
	private static HashSet		usedFieldKeys;


	/**
	 * Hands out a single shared connector, created on the first call.
	 */
	public static MailHistoryConnector getInstance()
	{
		if(instance == null)
		{
			instance = new MailHistoryConnector();
		}
		return instance;
	}
	
	
	public Object create(Object bean) throws Exception
	{
        return MailHistoryManagerFactory.getInstance().create((MailHistoryDataBean)bean);
	}

    
	/**
	 * The first argument must already be a MailHistory loaded elsewhere; its update applies the
	 * data bean.
	 */
	public void update(Object process, Object dataBean) throws Exception
	{
		((MailHistory)process).update((MailHistoryDataBean)dataBean);
	}

	
    public void delete(Object process) throws Exception
	{
		((MailHistory)process).delete();
	}
}
