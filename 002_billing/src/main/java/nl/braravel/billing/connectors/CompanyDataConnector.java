/*
 * A single shared connector creates CompanyData records from data beans, and updates or deletes
 * existing records through the record objects themselves. Arguments arrive as Object and are cast,
 * so a caller must pass CompanyData and CompanyDataDataBean instances.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.db.CompanyData;
import nl.braravel.billing.db.CompanyDataDataBean;
import nl.braravel.billing.db.CompanyDataManagerFactory;

/**
 * Connector voor CompanyData objecten
 *
 */
public class CompanyDataConnector implements Connector {

    private static final long serialVersionUID = 1L;
    private static CompanyDataConnector instance;

    /**
     * Built on the first call; later calls return the same instance.
     */
    public static CompanyDataConnector getInstance() {
        if (instance == null) {
            instance = new CompanyDataConnector();
        }
        return instance;
    }

    public Object create(Object dataBean) throws Exception {
        return CompanyDataManagerFactory.getInstance().create((CompanyDataDataBean) dataBean);
    }

    public void update(Object obj, Object dataBean) throws Exception {
        ((CompanyData) obj).update((CompanyDataDataBean) dataBean);
    }

    public void delete(Object obj) throws Exception {
        ((CompanyData) obj).delete();
    }
}
