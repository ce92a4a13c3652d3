/*
 * Fills the String input fields of one FAKC695INT call by name through PcmlAdapter and reads back
 * only ReturnCode. It shares FKTDF, BKJR, PER, FMSVG, FMSADM, FAKVG, FAKGG and FAKBJ with
 * Fakc695bilAdapter and adds GBR, FKTZ, CONRN, RELEASE and CF15.
 */
package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Adapter for program FAKC695INT (Start verwerking factuurinterface), from pcml/fakc695int.pcml.
 */
public class Fakc695intAdapter extends PcmlAdapter{
	public Fakc695intAdapter(AS400 as400) throws PcmlException {
		super(as400, "fakc695int", "FAKC695INT");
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

	public void setGBR(String GBR) throws PcmlException {
		setValue("GBR", GBR);
	}

	public void setFKTZ(String FKTZ) throws PcmlException {
		setValue("FKTZ", FKTZ);
	}

	/**
	 * Spelled CONRN, unlike CONCNR in Fakc695bilAdapter; the field is looked up by this exact
	 * string.
	 */
	public void setCONRN(String CONRN) throws PcmlException {
		setValue("CONRN", CONRN);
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

	public void setRELEASE(String RELEASE) throws PcmlException {
		setValue("RELEASE", RELEASE);
	}

	public void setCF15(String CF15) throws PcmlException {
		setValue("CF15", CF15);
	}

	/**
	 * The only getter in this adapter, so no other field of the call is read back.
	 */
	public String getReturnCode() throws PcmlException {
		return getString("ReturnCode");
	}
}
