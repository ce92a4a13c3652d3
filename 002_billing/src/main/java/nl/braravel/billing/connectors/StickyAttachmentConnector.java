/*
 * Adapts StickyAttachment records to the generic Connector contract. create passes the data bean
 * to the StickyAttachment manager, and update and delete cast the object and call its own method.
 * getInstance builds one instance on its first call and returns that same object afterwards.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.db.StickyAttachment;
import nl.braravel.billing.db.StickyAttachmentDataBean;
import nl.braravel.billing.db.StickyAttachmentManagerFactory;

// Referenced classes of package nl.braravel.billing.connectors:
//            Connector

public class StickyAttachmentConnector
    implements Connector
{

    public static StickyAttachmentConnector getInstance()
    {
        if(instance == null)
            instance = new StickyAttachmentConnector();
        return instance;
    }

    public Object create(Object bean)
        throws Exception
    {
        // The manager's result is returned as is; a bean of another type fails the cast first.
        return StickyAttachmentManagerFactory.getInstance().create((StickyAttachmentDataBean)bean);
    }

    public void update(Object stickyAttachment, Object dataBean)
        throws Exception
    {
        ((StickyAttachment)stickyAttachment).update((StickyAttachmentDataBean)dataBean);
    }

    public void delete(Object stickyAttachment)
        throws Exception
    {
        ((StickyAttachment)stickyAttachment).delete();
    }

    private static final long serialVersionUID = 1L;
    private static StickyAttachmentConnector instance;
}
