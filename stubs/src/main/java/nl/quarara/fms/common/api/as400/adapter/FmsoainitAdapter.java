/*
 * Stand-in for the in-house FMS API adapter FMSOAINIT (not available here): signs the connection's
 * job on to (or off from) an administration through the stand-in host program FMSOAINIT.
 */
package nl.quarara.fms.common.api.as400.adapter;

import com.ibm.as400.access.AS400;

import standin.ibmi.HostApi;

public class FmsoainitAdapter extends HostApi {
    private static final long serialVersionUID = 1L;

    public FmsoainitAdapter(AS400 system) {
        super(system, "FMSOAINIT");
    }

    public void setVerzorgingsgebiedCode(String v) { set("VerzorgingsgebiedCode", v); }
    public void setAdministratie(String v) { set("Administratie", v); }
    public void setOptie(String v) { set("Optie", v); }
}
