/*
 * Static entry point for RoutetabelManager; both getInstance variants delegate to
 * RoutetabelManager_Impl, with or without DBData.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.RoutetabelManager_Impl;
import nl.quarara.jsql.DBData;

public class RoutetabelManagerFactory {

  public RoutetabelManagerFactory() {
  }

  public static RoutetabelManager getInstance() {
    return RoutetabelManager_Impl.getInstance();
  }
  public static RoutetabelManager getInstance(DBData dbd) {
    return RoutetabelManager_Impl.getInstance(dbd);
  }
}
