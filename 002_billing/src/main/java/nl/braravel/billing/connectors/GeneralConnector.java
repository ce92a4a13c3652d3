/*
 * Implements Connector with no effect: create always returns null, and update and delete do
 * nothing.
 */
package nl.braravel.billing.connectors;

public class GeneralConnector implements Connector
{
	public Object create(Object bean) throws Exception
	{
		return null;
	}

	public void update(Object object, Object dataBean) throws Exception
	{
	}

	public void delete(Object object) throws Exception
	{
	}
}
