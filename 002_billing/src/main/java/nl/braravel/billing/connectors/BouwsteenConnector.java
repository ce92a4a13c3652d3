/*
 * Writes Bouwsteen records for code that works through the Connector interface. It creates them
 * through the Bouwsteen manager factory, and updates and deletes them through the business object
 * itself. Each argument is cast to the Bouwsteen type it needs, so other types fail with
 * ClassCastException.
 */
package nl.braravel.billing.connectors;

import nl.braravel.fak.verzorgingsgebied.db.Bouwsteen;
import nl.braravel.fak.verzorgingsgebied.db.BouwsteenDataBean;
import nl.braravel.fak.verzorgingsgebied.db.BouwsteenManagerFactory;

/**
 * Connector for Bouwsteen (building block) records. update(bouwsteen) writes the block's current
 * values.
 */
public class BouwsteenConnector implements Connector
{
  private static final long serialVersionUID = 1L;
  /**
   * Filled lazily on the first getInstance call and then shared.
   */
  private static BouwsteenConnector instance;

  public static BouwsteenConnector getInstance()
  {
    if (instance == null)
    {
      instance = new BouwsteenConnector();
    }
    return instance;
  }

  public Object create(Object bean) throws Exception
  {
    return BouwsteenManagerFactory.getInstance().create((BouwsteenDataBean)bean);
  }

  public void update(Object bouwsteen) throws Exception
  {
    // Uses the block's own data bean, so it writes back the values the block holds right now.
    update(bouwsteen, ((Bouwsteen)bouwsteen).getBouwsteenDataBean());
  }

  public void update(Object bouwsteen, Object dataBean) throws Exception
  {
    ((Bouwsteen)bouwsteen).update((BouwsteenDataBean)dataBean);
  }

  public void delete(Object bouwsteen) throws Exception
  {
    ((Bouwsteen)bouwsteen).delete();
  }
}
