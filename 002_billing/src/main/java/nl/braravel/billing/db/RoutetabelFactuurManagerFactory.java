/*
 * Static entry point for RoutetabelFactuurManager; both getInstance variants delegate to
 * RoutetabelFactuurManager_Impl, one with a DBData argument and one without.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.RoutetabelFactuurManager_Impl;
import nl.quarara.jsql.DBData;

public class RoutetabelFactuurManagerFactory {

  public RoutetabelFactuurManagerFactory() {
  }

  public static RoutetabelFactuurManager getInstance() {
    return RoutetabelFactuurManager_Impl.getInstance();
  }
  public static RoutetabelFactuurManager getInstance(DBData dbd) {
    return RoutetabelFactuurManager_Impl.getInstance(dbd);
  }
}
