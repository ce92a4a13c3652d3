package nl.braravel.fak.session;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.braravel.billing.session.BillingSessionBean;
import nl.braravel.dbdata.VerzorgingsgebiedDBData;

/**
 * The session data of a user signed on to FAK. Choosing a data environment sets its data library,
 * which becomes the session's "verzorgingsgebied" database.
 */
public class FAKSessionBean extends BillingSessionBean {

    private static final long serialVersionUID = 1L;

    public FAKSessionBean() throws Exception {
        super();
    }

    /**
     * Sets the data library of the chosen data environment, or clears it with null.
     */
    public void setBillingDataLibrary(String library) {
        billingDataLibrary = library;
        if (library != null) {
            BillingDBPersistenceManager.setDefaultDataBase(new VerzorgingsgebiedDBData(system, library, user, password));
        }
    }
}
