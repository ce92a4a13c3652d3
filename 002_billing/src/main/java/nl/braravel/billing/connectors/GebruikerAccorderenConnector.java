/*
 * Routes create, update and delete for GebruikerAccorderen records to their manager and entity,
 * handing out one lazily built shared instance.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.db.GebruikerAccorderen;
import nl.braravel.billing.db.GebruikerAccorderenDataBean;
import nl.braravel.billing.db.GebruikerAccorderenManagerFactory;
import nl.quarara.esp.uiobjects.UserMessageException;

public class GebruikerAccorderenConnector implements Connector 
{
	private static final long serialVersionUID = 1L;
	private static GebruikerAccorderenConnector instance;

	public static GebruikerAccorderenConnector getInstance()
	{
		if (instance == null)
		{
			instance = new GebruikerAccorderenConnector();
		}
		return instance;
	}

	public Object create(Object bean) throws Exception
	{
		GebruikerAccorderen gebruikerAccorderen = null;
		try
		{
			gebruikerAccorderen = GebruikerAccorderenManagerFactory.getInstance().create((GebruikerAccorderenDataBean)bean);
			return gebruikerAccorderen;
		}		
		catch (Exception ex)
		{
			// Catches every Exception, not just SQL errors, so a failed cast or any other failure
			// in the insert also reaches the user as the record already existing.
			throw new UserMessageException("msg-gebruiker-accorderen-bestaat-reeds");
		}
	}

	public void update(Object gebruikerAccorderen, Object dataBean) throws Exception
	{
		((GebruikerAccorderen)gebruikerAccorderen).update((GebruikerAccorderenDataBean)dataBean);
	}

	public void delete(Object gebruikerAccorderen) throws Exception
	{
		((GebruikerAccorderen) gebruikerAccorderen).delete();
	}
}
