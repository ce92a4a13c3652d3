package nl.braravel.fak.session;

import nl.braravel.billing.connection.BillingConnection;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.processes.ProcessBean;

/**
 * The data a background invoice run works with: the process row's user, environment, usage group
 * and book year, with the databases they select.
 */
public class FAKProcessBean extends ProcessBean {

    private static final long serialVersionUID = 1L;

    public FAKProcessBean(BillingConnection connection, InvoiceProcess invoiceProcess) throws Exception {
        // The bean is set up from the process row alone.
        super(invoiceProcess);
    }
}
