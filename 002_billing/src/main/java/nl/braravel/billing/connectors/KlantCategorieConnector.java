/*
 * Forwards create, update and delete of KlantCategorie records to KlantCategorieManagerFactory and
 * the KlantCategorie entity.
 */
package nl.braravel.billing.connectors;

import java.util.HashSet;
import java.util.Set;

import nl.braravel.fak.verzorgingsgebied.db.KlantCategorie;
import nl.braravel.fak.verzorgingsgebied.db.KlantCategorieDataBean;
import nl.braravel.fak.verzorgingsgebied.db.KlantCategorieManagerFactory;

public class KlantCategorieConnector implements Connector 
{
	private static final long serialVersionUID = 1L;
	private static KlantCategorieConnector instance;
	private static HashSet usedFieldKeys;

	/**
	 * Lazily builds the single instance on first use.
	 */
	public static KlantCategorieConnector getInstance()
	{
		if (instance == null)
		{
			instance = new KlantCategorieConnector();
		}
		return instance;
	}

	public Object create(Object bean) throws Exception
	{
		return KlantCategorieManagerFactory.getInstance().create((KlantCategorieDataBean)bean);
	}

	public void update(Object klantCategorie, Object dataBean) throws Exception
	{
		((KlantCategorie)klantCategorie).update((KlantCategorieDataBean)dataBean);
	}

	public void delete(Object klantCategorie) throws Exception
	{
		((KlantCategorie)klantCategorie).delete();
	}

	/**
	 * Keeps a reference to the given set in a class-wide field; the argument must be a HashSet or
	 * the cast throws ClassCastException, while null is stored as is.
	 */
	public static void setUsedFieldKeys(Set fieldKeySet)
	{
		usedFieldKeys = (HashSet) fieldKeySet;
	}
}
