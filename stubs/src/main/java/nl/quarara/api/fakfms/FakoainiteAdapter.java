/*
 * Stand-in for the in-house FAKFMS API adapter FAKOAINITE (not available here): signs the
 * connection's job off from its FAK environment through the stand-in host program FAKOAINITE.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;

import standin.ibmi.HostApi;

public class FakoainiteAdapter extends HostApi {
    private static final long serialVersionUID = 1L;

    public FakoainiteAdapter(AS400 system) {
        super(system, "FAKOAINITE");
    }

    public void setOPTIE(String v) { set("OPTIE", v); }

    public void logout(String verzorgingsgebied, String gebruiksgroep, String boekjaar) throws Exception {
        set("VERZORGINGSGEBIED", verzorgingsgebied);
        set("MEMBER", gebruiksgroep);
        set("BOEKJAAR", boekjaar);
        invoke();
    }
}
