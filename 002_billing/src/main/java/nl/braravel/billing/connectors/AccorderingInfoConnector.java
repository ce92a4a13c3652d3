/*
 * Persists AccorderingInfo records through one lazily created connector instance. create passes a
 * data bean to the manager factory, update applies a bean to an existing record, and delete
 * removes the record. Before create and update, the bean is stamped with the data environment of
 * the current FAK session bean, so both need that session bean to be available.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.AccorderingInfo;
import nl.braravel.billing.db.AccorderingInfoDataBean;
import nl.braravel.billing.db.AccorderingInfoManagerFactory;

/**
 * Connector voor AccorderingInfo objecten
 *
 */
public class AccorderingInfoConnector implements Connector {

    private static final long serialVersionUID = 1L;
    private static AccorderingInfoConnector instance;

    public static AccorderingInfoConnector getInstance() {
        if (instance == null) {
            instance = new AccorderingInfoConnector();
        }
        return instance;
    }

    public Object create(Object dataBean) throws Exception {
        AccorderingInfoDataBean accorderingInfoDataBean = (AccorderingInfoDataBean) dataBean;
        // Fetched with getFAKSessionBean, not getOrCreateFAKSessionBean, so no session bean is
        // created on this path.
        accorderingInfoDataBean.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
        return AccorderingInfoManagerFactory.getInstance().create(accorderingInfoDataBean);
    }

    public void update(Object obj, Object dataBean) throws Exception {
        AccorderingInfoDataBean accorderingInfoDataBean = (AccorderingInfoDataBean) dataBean;
        accorderingInfoDataBean.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
        ((AccorderingInfo) obj).update(accorderingInfoDataBean);
    }

    /**
     * No data environment is set here; the record is deleted as it stands.
     */
    public void delete(Object obj) throws Exception {
        ((AccorderingInfo) obj).delete();
    }
}
