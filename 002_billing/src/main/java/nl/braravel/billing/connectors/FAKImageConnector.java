/*
 * A single shared connector stores FAKImage data beans as new records through the manager factory,
 * and forwards update and delete to the FAKImage record. Both arguments are cast from Object, so
 * any other type fails with ClassCastException.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.db.FAKImage;
import nl.braravel.billing.db.FAKImageDataBean;
import nl.braravel.billing.db.FAKImageManagerFactory;

/**
 * Connector voor FAKImage objecten
 *
 */
public class FAKImageConnector implements Connector {

    private static final long serialVersionUID = 1L;
    private static FAKImageConnector instance;

    /**
     * The instance is built lazily on the first request.
     */
    public static FAKImageConnector getInstance() {
        if (instance == null) {
            instance = new FAKImageConnector();
        }
        return instance;
    }

    public Object create(Object dataBean) throws Exception {
        return FAKImageManagerFactory.getInstance().create((FAKImageDataBean) dataBean);
    }

    public void update(Object obj, Object dataBean) throws Exception {
        ((FAKImage) obj).update((FAKImageDataBean) dataBean);
    }

    public void delete(Object obj) throws Exception {
        ((FAKImage) obj).delete();
    }
}
