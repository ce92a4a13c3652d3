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
		applicationPackage = "nl.braravel.billing.db";
	}

	public static void main(String[] args) throws Exception {
		new CodeGeneratorBilling().generate();
	}
}
