/*
 * Wraps an AS400Enhanced connection to an IBM i system. Construction also changes the job
 * attributes and adds QGPL to the library list. The system name and user id are kept for
 * comparison by the connection helper. One constructor additionally opens a
 * VerzorgingsgebiedDBData for an invoice process, and number formatters are built lazily once per
 * connection.
 */
package nl.braravel.billing.connection;

import com.ibm.as400.access.CommandCall;

import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.processes.ProcessBean;
import nl.braravel.billing.util.BillingFormatter;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.dbdata.VerzorgingsgebiedDBData;
import nl.quarara.util.AS400Enhanced;

public class BillingConnection extends AS400Enhanced {
	private static final long serialVersionUID = 1L;
	/**
	 * Guards kill so services are disconnected at most once, whether kill is reached from finalize
	 * or from the helper.
	 */
	private boolean killed = false;
	private String system;
	private String username;
	private String password;
	InvoiceProcess invoiceProcess;
	VerzorgingsgebiedDBData dbData;
	ProcessBean processBean;
	private BillingFormatter quantityFormatter;
	private BillingFormatter percentageFormatter;
	private BillingFormatter amountFormatter;

	/**
	 * Runs CL commands right after connecting: CHGJOB sets default replies to inquiry messages and
	 * job CCSID 1140, and ADDLIBLE puts QGPL on the library list; a failing command call surfaces
	 * as an exception from the constructor.
	 */
	public BillingConnection(String system, String userid, String password) throws Exception {
		
		super(system, userid, password);
		username = userid;
		this.password = password;
		this.system = system;

		CommandCall cmd = new CommandCall(this);
		cmd.run("CHGJOB INQMSGRPY(*DFT) CCSID(1140)");
		cmd.run("ADDLIBLE QGPL");
	}
	
	@Override
	public String getSystemName() {
		return system;
	}


	public String getUserId() {
		return username;
	}


	protected void finalize() throws Throwable {
		kill();
		super.finalize();
	}


	/**
	 * Package-private and idempotent; the first call sets killed before disconnecting all
	 * services.
	 */
	void kill() {
		if (killed)
			return;
		else
			killed = true;

		disconnectAllServices();
	}

	/**
	 * Connects with the process's system and credentials, then opens db data with the same
	 * credentials against the process's data library.
	 */
	public BillingConnection(InvoiceProcess invoiceProcess) throws Exception {
		this (invoiceProcess.getSysteem(),invoiceProcess.getUserID(),invoiceProcess.getPassword());
		this.invoiceProcess = invoiceProcess;
		dbData = new VerzorgingsgebiedDBData(invoiceProcess.getSysteem(), invoiceProcess.getDataBibliotheek(), invoiceProcess.getUserID(), invoiceProcess.getPassword()) ;
	}

	public VerzorgingsgebiedDBData getDbData() {
		return dbData;
	}


	public void setProcessBean(ProcessBean processBean) {
		this.processBean = processBean;
		
	}

	public ProcessBean getProcessBean() {
		return processBean;
	}

	/**
	 * Built on first use from the quantity mask converted by Formathelper, with 0 decimals; the
	 * `{}` makes an anonymous subclass of BillingFormatter.
	 */
	public BillingFormatter getQuantityFormatter() throws Exception {
		if(quantityFormatter==null) {
			quantityFormatter = new BillingFormatter(0, Formathelper.convertMask(getMaskerAantallen())) {};
		}
		return quantityFormatter;
	}
	
	public BillingFormatter getPercentageFormatter() {
		if(percentageFormatter==null) {
			// Fixed 2-decimal mask "000,00", independent of any system setting.
			percentageFormatter = new BillingFormatter(2, "000,00") {};
		}
		return percentageFormatter;
	}

	public BillingFormatter getAmountFormatter() throws Exception {
		if(amountFormatter==null) {
			amountFormatter = new BillingFormatter(2, Formathelper.convertMask(getMaskerBedragen())) {};
		}
		return amountFormatter;
	}

	/**
	 * Both masks are fixed strings; getAmountFormatter and getQuantityFormatter convert them
	 * through Formathelper.
	 */
	public String getMaskerBedragen() throws Exception {
		return " .   .   .  9,99-";
	}
	public String getMaskerAantallen() throws Exception {
		return "9-";
	}
}
