/*
 * Wraps the Administratie records used by billing. create, update and delete pass straight to the
 * manager factory or to the record itself. Three further methods read or write concept-number
 * settings on the administration that belongs to the current session. They look that record up
 * again on every call, keyed by the administration code of the session bean that
 * getOrCreateFAKSessionBean returns.
 */
package nl.braravel.billing.connectors;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieDataBean;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieManagerFactory;

/**
 * Connector voor Administratie objecten
 *
 */
public class AdministratieConnector implements Connector {

    private static final long serialVersionUID = 1L;
    private static AdministratieConnector instance;

    public static AdministratieConnector getInstance() {
        if (instance == null) {
            instance = new AdministratieConnector();
        }
        return instance;
    }

    public Object create(Object dataBean) throws Exception {
        return AdministratieManagerFactory.getInstance().create((AdministratieDataBean) dataBean);
    }

    public void update(Object obj, Object dataBean) throws Exception {
        ((Administratie) obj).update((AdministratieDataBean) dataBean);
    }

    public void delete(Object obj) throws Exception {
        ((Administratie) obj).delete();
    }

    /**
     * The last used concept number is kept in the start-concept-number field of the
     * administration, so this method writes it into that field.
     */
    public void setLaatstGebruiktConceptNummer(int laatstGebruikt) throws Exception {
        getAanlogdeAdministratie().setAdmStartconceptnummer(laatstGebruikt);
    }

    public int getLaatstGebruiktConceptNummer() throws Exception {
        return getAanlogdeAdministratie().getAdmStartconceptnummer();
    }

    /**
     * Returns the stored flag for automatic numbering of concept invoices unchanged, as a String.
     */
    public String getAutomatischNummerenConceptFacturen() throws Exception {
        return getAanlogdeAdministratie().getAdmAutomNumConcept();
    }

    /**
     * A fresh primary-key lookup on each call. If the session's administration code changes, the
     * next call picks up the other record.
     */
    private Administratie getAanlogdeAdministratie() throws Exception {
        Administratie administratie = AdministratieManagerFactory.getInstance().findByPrimaryKey(
                BillingConnectionHelper.getOrCreateFAKSessionBean().getAdministratieCode());
        return administratie;
    }
}
