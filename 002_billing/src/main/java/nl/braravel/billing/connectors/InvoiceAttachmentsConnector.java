/*
 * Maps generic connector calls for invoice attachments onto InvoiceAttachmentsManagerFactory for
 * inserts and onto the entity's own update and delete.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.db.InvoiceAttachments;
import nl.braravel.billing.db.InvoiceAttachmentsDataBean;
import nl.braravel.billing.db.InvoiceAttachmentsManagerFactory;

public class InvoiceAttachmentsConnector implements Connector
{
  private static final long serialVersionUID = 1L;
  private static InvoiceAttachmentsConnector instance;

  /**
   * Creates the shared connector lazily; later calls return that same object.
   */
  public static InvoiceAttachmentsConnector getInstance()
  {
    if (instance == null)
    {
      instance = new InvoiceAttachmentsConnector();
    }
    return instance;
  }

  public Object create(Object bean) throws Exception
  {
    // No exception handling here: any failure of the insert reaches the caller as thrown.
    return InvoiceAttachmentsManagerFactory.getInstance().create((InvoiceAttachmentsDataBean)bean);
  }

  public void update(Object invoiceAttachments, Object dataBean) throws Exception
  {
    ((InvoiceAttachments)invoiceAttachments).update((InvoiceAttachmentsDataBean)dataBean);
  }

  public void delete(Object invoiceAttachments) throws Exception
  {
    ((InvoiceAttachments)invoiceAttachments).delete();
  }
}
