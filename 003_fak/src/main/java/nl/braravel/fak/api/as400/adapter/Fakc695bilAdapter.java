/*
 * Sets the inputs and reads the outputs of one FAKC695BIL call by field name through PcmlAdapter,
 * all as Strings. CONCNR, FKTDF, BKJR, PER, the FMS and FAK fields and LAATSTE are write-only.
 * BATCHNR, VOLGNR, TRANSNR and RUNNR can be set and read back, while DEFNR and ReturnCode are
 * read-only.
 */
package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Adapter for program FAKC695BIL (Definitief boeken conceptfactuur), from pcml/fakc695bil.pcml.
 */
public class Fakc695bilAdapter extends PcmlAdapter{
	public Fakc695bilAdapter(AS400 as400) throws PcmlException {
		// Passes the connection with the lowercase and the uppercase program name to the base.
		super(as400, "fakc695bil", "FAKC695BIL");
	}

	/**
	 * The concept number field is named CONCNR here, while Fakc695intAdapter sends a field named
	 * CONRN, so the two names are not interchangeable.
	 */
	public void setCONCNR(String CONCNR) throws PcmlException {
		setValue("CONCNR", CONCNR);
	}

	public void setFKTDF(String FKTDF) throws PcmlException {
		setValue("FKTDF", FKTDF);
	}

	public void setBKJR(String BKJR) throws PcmlException {
		setValue("BKJR", BKJR);
	}

	public void setPER(String PER) throws PcmlException {
		setValue("PER", PER);
	}

	public void setFMSVG(String FMSVG) throws PcmlException {
		setValue("FMSVG", FMSVG);
	}

	public void setFMSADM(String FMSADM) throws PcmlException {
		setValue("FMSADM", FMSADM);
	}

	public void setFAKVG(String FAKVG) throws PcmlException {
		setValue("FAKVG", FAKVG);
	}

	public void setFAKGG(String FAKGG) throws PcmlException {
		setValue("FAKGG", FAKGG);
	}

	public void setFAKBJ(String FAKBJ) throws PcmlException {
		setValue("FAKBJ", FAKBJ);
	}

	public String getBATCHNR() throws PcmlException {
		return getString("BATCHNR");
	}

	public void setBATCHNR(String BATCHNR) throws PcmlException {
		setValue("BATCHNR", BATCHNR);
	}

	public String getVOLGNR() throws PcmlException {
		return getString("VOLGNR");
	}

	public void setVOLGNR(String VOLGNR) throws PcmlException {
		setValue("VOLGNR", VOLGNR);
	}

	public String getTRANSNR() throws PcmlException {
		return getString("TRANSNR");
	}

	public void setTRANSNR(String TRANSNR) throws PcmlException {
		setValue("TRANSNR", TRANSNR);
	}

	public String getRUNNR() throws PcmlException {
		return getString("RUNNR");
	}

	public void setRUNNR(String RUNNR) throws PcmlException {
		setValue("RUNNR", RUNNR);
	}

	/**
	 * LAATSTE has a setter but no getter, so it is only sent.
	 */
	public void setLAATSTE(String LAATSTE) throws PcmlException {
		setValue("LAATSTE", LAATSTE);
	}

	/**
	 * DEFNR has no setter and is only read.
	 */
	public String getDEFNR() throws PcmlException {
		return getString("DEFNR");
	}

	public String getReturnCode() throws PcmlException {
		return getString("ReturnCode");
	}
}
