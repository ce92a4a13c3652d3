/*
 * Static entry point for StickyAttachmentManager; both getInstance variants delegate to
 * StickyAttachmentManager_Impl, with or without DBData.
 */
package nl.braravel.billing.db;

import nl.braravel.billing.db.impl.StickyAttachmentManager_Impl;
import nl.quarara.jsql.DBData;

public class StickyAttachmentManagerFactory {

  public StickyAttachmentManagerFactory() {
  }

  public static StickyAttachmentManager getInstance() {
    return StickyAttachmentManager_Impl.getInstance();
  }
  public static StickyAttachmentManager getInstance(DBData dbd) {
    return StickyAttachmentManager_Impl.getInstance(dbd);
  }
}
