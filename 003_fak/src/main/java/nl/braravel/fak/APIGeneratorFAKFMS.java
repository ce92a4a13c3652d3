/*
 * Configures the inherited APIGenerator settings with the development host, user profile,
 * password, FAK model and source libraries, PCML folder and source folder, then main runs generate
 * once.
 */
package nl.braravel.fak;

import nl.braravel.APIGenerator;

public class APIGeneratorFAKFMS extends APIGenerator {
	
	public APIGeneratorFAKFMS() {
		developmentSystem = "devhost.example";
	    developmentUserProfile = "DEVUSER";
	    developmentUserProfilePassword = "<password>";
	    developmentFAKModelLibrary = "FAKBMDL141";
	    developmentFAKSourceLibrary = "FAKOW1401";
	    developmentSystemPcmlFolder = "//devhost.example/home/FAKFMS/pcml/";
	    src = "src-FAKFMS";
	}
	
	public static void main(String[] args) throws Exception {
		new APIGeneratorFAKFMS().generate();
	}
}
