/*
 * Stand-in for the in-house FMS API adapter EKJ4XFR (not available here): the ISO code of a
 * currency, from the stand-in host program EKJ4XFR.
 */
package nl.quarara.api.fms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import standin.ibmi.HostApi;

public class Ekj4xfrAdapter extends HostApi {
    private static final long serialVersionUID = 1L;

    public Ekj4xfrAdapter(AS400 system) {
        super(system, "EKJ4XFR");
    }

    public void setP1AQCD(String v) { set("P1AQCD", v); }
    public String getP1APCD() throws PcmlException { return text("P1APCD"); }
}
