/*
 * Wraps parameter access for one program call on an AS400 system. Each setter stores a value under
 * a fixed field name and each getter reads one back as a String through the PcmlAdapter base.
 * P2URTS, P2HTTT, P2U4TK and P1QJCI have both a setter and a getter, the remaining inputs are
 * write-only, and ReturnCode is read-only.
 */
package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

/**
 * Adapter for program EKGGXFR (E-facturatiegegevens relatie), from pcml/ekggxfr.pcml.
 */
public class EkggxfrAdapter extends PcmlAdapter{
	public EkggxfrAdapter(AS400 as400) throws PcmlException {
		// Passes the connection together with the lowercase and the uppercase program name to the
		// base.
		super(as400, "ekggxfr", "EKGGXFR");
	}

	public void setWP0002(String WP0002) throws PcmlException {
		setValue("WP0002", WP0002);
	}

	public void set_$AdministratieSTR(String _AdministratieSTR) throws PcmlException {
		// The field name keeps the "_$" prefix that the Java parameter name drops; the string, not
		// the method name, identifies the field.
		setValue("_$AdministratieSTR", _AdministratieSTR);
	}

	public void set_$RelStamkode(String _RelStamkode) throws PcmlException {
		setValue("_$RelStamkode", _RelStamkode);
	}

	public void set_$Relatie1(String _Relatie1) throws PcmlException {
		setValue("_$Relatie1", _Relatie1);
	}

	public String getP2URTS() throws PcmlException {
		return getString("P2URTS");
	}

	public void setP2URTS(String P2URTS) throws PcmlException {
		setValue("P2URTS", P2URTS);
	}

	public String getP2HTTT() throws PcmlException {
		return getString("P2HTTT");
	}

	public void setP2HTTT(String P2HTTT) throws PcmlException {
		setValue("P2HTTT", P2HTTT);
	}

	public String getP2U4TK() throws PcmlException {
		return getString("P2U4TK");
	}

	public void setP2U4TK(String P2U4TK) throws PcmlException {
		setValue("P2U4TK", P2U4TK);
	}

	public String getP1QJCI() throws PcmlException {
		return getString("P1QJCI");
	}

	public void setP1QJCI(String P1QJCI) throws PcmlException {
		setValue("P1QJCI", P1QJCI);
	}

	/**
	 * Read as a String like every other getter here; this adapter does not interpret the value.
	 */
	public String getReturnCode() throws PcmlException {
		return getString("ReturnCode");
	}
}
