/*
 * A single shared connector turns Briefpapier data beans into stored records and applies updates
 * or deletion to existing ones. Each method casts its Object arguments, so an argument of the
 * wrong type fails with ClassCastException before the manager is reached.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.db.Briefpapier;
import nl.braravel.billing.db.BriefpapierDataBean;
import nl.braravel.billing.db.BriefpapierManagerFactory;

/**
 * Connector voor Briefpapier objecten
 *
 */
public class BriefpapierConnector implements Connector {

    private static final long serialVersionUID = 1L;
    private static BriefpapierConnector instance;

    /**
     * Created on the first call and returned unchanged on every later call.
     */
    public static BriefpapierConnector getInstance() {
        if (instance == null) {
            instance = new BriefpapierConnector();
        }
        return instance;
    }

    public Object create(Object dataBean) throws Exception {
        return BriefpapierManagerFactory.getInstance().create((BriefpapierDataBean) dataBean);
    }

    public void update(Object obj, Object dataBean) throws Exception {
        ((Briefpapier) obj).update((BriefpapierDataBean) dataBean);
    }

    public void delete(Object obj) throws Exception {
        ((Briefpapier) obj).delete();
    }
}
