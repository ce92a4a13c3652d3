package nl.braravel.billing;

import nl.braravel.CodeGenerator;

/**
 * Generator of the billing db layer: the development settings for the billing model, generation
 * writes into the "src" source folder.
 */
public class CodeGeneratorBilling extends CodeGenerator {

	public CodeGeneratorBilling() {
		SYSTEM = "localhost";
		USER = "FAKSYSBEH";
		PASSWORD = "SYSBEH01";
		library = "BILLING";
		developmentFAKModelLibrary = "FAKBMDL141";
		applicationName = ApplicationConstants.APPLICATION;
		// The generated classes go into this package, which the billing adapters import as
		// nl.braravel.billing.db.
		applicationPackage = "nl.braravel.billing.db";
		// the billing tables (named after their business objects in upper case) and their business objects
		tables.put("ACCORDERINGINFO", new String[] {"AccorderingInfo"});
		tables.put("BRIEFPAPIER", new String[] {"Briefpapier"});
		tables.put("COMPANYDATA", new String[] {"CompanyData"});
		tables.put("FAKIMAGE", new String[] {"FAKImage"});
		tables.put("FACTUURTEMPLATE", new String[] {"FactuurTemplate"});
		tables.put("GEBRUIKERACCORDEREN", new String[] {"GebruikerAccorderen"});
		tables.put("INGISSETTINGS", new String[] {"IngisSettings"});
		tables.put("INVOICEATTACHMENTS", new String[] {"InvoiceAttachments"});
		tables.put("INVOICEPROCESS", new String[] {"InvoiceProcess"});
		tables.put("MAILAGENTSETTINGS", new String[] {"MailAgentSettings"});
		tables.put("MAILHISTORY", new String[] {"MailHistory"});
		tables.put("MAILTEMPLATE", new String[] {"MailTemplate"});
		tables.put("REDEN", new String[] {"Reden"});
		tables.put("ROUTELOCATIE", new String[] {"RouteLocatie"});
		tables.put("ROUTETABEL", new String[] {"Routetabel"});
		tables.put("ROUTETABELFACTUUR", new String[] {"RoutetabelFactuur"});
		tables.put("STICKYATTACHMENT", new String[] {"StickyAttachment"});
	}

	/**
	 * Run directly to regenerate the billing db layer with the settings above.
	 */
	public static void main(String[] args) throws Exception {
		new CodeGeneratorBilling().generate();
	}
}
