/*
 * Passes create, update and delete for GebruiksgroepBoekjaar records straight to their manager and
 * entity with no error translation, so manager exceptions reach the caller unchanged.
 */
package nl.braravel.billing.connectors;

import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaar;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarDataBean;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarManagerFactory;

public class GebruiksgroepBoekjaarConnector implements Connector
{
  private static final long serialVersionUID = 1L;
  private static GebruiksgroepBoekjaarConnector instance;

  /**
   * Lazily creates the single shared connector on first use.
   */
  public static GebruiksgroepBoekjaarConnector getInstance()
  {
    if (instance == null)
    {
      instance = new GebruiksgroepBoekjaarConnector();
    }
    return instance;
  }

  public Object create(Object bean) throws Exception
  {
    // The bean must be a GebruiksgroepBoekjaarDataBean; anything else fails with a
    // ClassCastException before the manager is called.
    return GebruiksgroepBoekjaarManagerFactory.getInstance().create((GebruiksgroepBoekjaarDataBean)bean);
  }

  public void update(Object gebruiksgroepBoekjaar, Object dataBean) throws Exception
  {
    ((GebruiksgroepBoekjaar)gebruiksgroepBoekjaar).update((GebruiksgroepBoekjaarDataBean)dataBean);
  }

  public void delete(Object gebruiksgroepBoekjaar) throws Exception
  {
    ((GebruiksgroepBoekjaar)gebruiksgroepBoekjaar).delete();
  }
}
