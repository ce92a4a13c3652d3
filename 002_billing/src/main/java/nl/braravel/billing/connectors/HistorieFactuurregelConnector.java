/*
 * Forwards create, update and delete for historical invoice lines to their manager and entity, and
 * keeps a class-wide set of field keys that callers store and read back.
 */
package nl.braravel.billing.connectors;

import java.util.HashSet;
import java.util.Set;

import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregel;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurregelManagerFactory;

public class HistorieFactuurregelConnector implements Connector
{
  private static final long serialVersionUID = 1L;
  private static HistorieFactuurregelConnector instance;
  private static HashSet usedFieldKeys;

  public static HistorieFactuurregelConnector getInstance()
  {
    if (instance == null)
    {
      instance = new HistorieFactuurregelConnector();
    }
    return instance;
  }

  public Object create(Object bean) throws Exception
  {
    return HistorieFactuurregelManagerFactory.getInstance().create((HistorieFactuurregelDataBean)bean);
  }

  public void update(Object factuurregel, Object dataBean) throws Exception
  {
    ((HistorieFactuurregel)factuurregel).update((HistorieFactuurregelDataBean) dataBean);
  }

  public void delete(Object factuurregel) throws Exception
  {
    ((HistorieFactuurregel)factuurregel).delete();
  }

  /**
   * Null until setUsedFieldKeys is first called.
   */
  public static HashSet getUsedFieldKeys()
  {
    return usedFieldKeys;
  }

  /**
   * Stores the caller's set itself, so later changes to it are visible through getUsedFieldKeys; a
   * Set that is not a HashSet fails the cast.
   */
  public static void setUsedFieldKeys(Set factuurFieldKeySet)
  {
    usedFieldKeys = (HashSet) factuurFieldKeySet;
  }
}
