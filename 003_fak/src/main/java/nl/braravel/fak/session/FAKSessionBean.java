package nl.braravel.fak.session;

import java.util.HashMap;
import java.util.Map;

import nl.braravel.billing.BillingDBPersistenceManager;
import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.session.BillingSessionBean;
import nl.braravel.billing.util.BillingFormatter;
import nl.braravel.dbdata.VerzorgingsgebiedDBData;

/**
 * The session data of a user signed on to FAK. Choosing a data environment sets its data library,
 * which becomes the session's "verzorgingsgebied" database.
 */
public class FAKSessionBean extends BillingSessionBean {

    private static final long serialVersionUID = 1L;

    /** Per stamcode (dimension kind) whether its values are right-aligned numbers. */
    private Map stamcodeInrichting = new HashMap();

    public FAKSessionBean() throws Exception {
        super();
    }

    /**
     * Sets the data library of the chosen data environment, or clears it with null.
     */
    public void setBillingDataLibrary(String library) {
        billingDataLibrary = library;
        if (library != null) {
            // A non-null library also becomes the default database. With null only the field is
            // cleared, and the previous default database stays.
            BillingDBPersistenceManager.setDefaultDataBase(new VerzorgingsgebiedDBData(system, library, user, password));
        }
    }

    /** Switches the level the user works at (S, A or G). */
    public void setNiveau(String niveau) {
        this.niveau = niveau;
    }

    /** The FMS service area of the session: that of its data environment. */
    public String getVerzorgingsgebiedFMS() {
        return getDataOmgeving();
    }

    /**
     * Sets up the dimensions of the current administration: relation numbers (debtors D and
     * creditors C) are right-aligned numbers, ledger dimensions (account, cost centre, ...) codes.
     */
    public void setStamcodeInrichting() {
        // Cleared first, so entries from an earlier administration do not remain.
        stamcodeInrichting.clear();
        stamcodeInrichting.put("D", Boolean.TRUE);
        stamcodeInrichting.put("C", Boolean.TRUE);
    }

    public boolean getRechtsUitlijnenDimensie(String stamcode) {
        return isRechtsUitlijnen(stamcodeInrichting, stamcode);
    }

    /** Whether a stamcode is right-aligned: from the set-up when it names the stamcode, else relations only. */
    public static boolean isRechtsUitlijnen(Map inrichting, String stamcode) {
        // A null stamcode counts as "". Trimming lets " D " match "D".
        String code = stamcode == null ? "" : stamcode.trim();
        Object rechts = inrichting == null ? null : inrichting.get(code);
        // An entry in the set-up overrides the default, which right-aligns only D and C.
        return rechts != null ? ((Boolean) rechts).booleanValue() : "D".equals(code) || "C".equals(code);
    }

    public BillingFormatter getAmountFormatter() throws Exception {
        // Fetched from the host connection on first use, then kept for the session.
        if (amountFormatter == null) {
            amountFormatter = BillingConnectionHelper.getAS400Connection().getAmountFormatter();
        }
        return amountFormatter;
    }

    public BillingFormatter getPercentageFormatter() throws Exception {
        if (percentageFormatter == null) {
            percentageFormatter = BillingConnectionHelper.getAS400Connection().getPercentageFormatter();
        }
        return percentageFormatter;
    }

    public BillingFormatter getQuantityFormatter() throws Exception {
        if (quantityFormatter == null) {
            quantityFormatter = BillingConnectionHelper.getAS400Connection().getQuantityFormatter();
        }
        return quantityFormatter;
    }
}
