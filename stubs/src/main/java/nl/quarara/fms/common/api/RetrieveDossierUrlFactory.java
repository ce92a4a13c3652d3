/*
 * Stand-in for the in-house FMS API factory RetrieveDossierUrlFactory (not available here): a
 * RetrieveDossierUrl that calls the stand-in host program FMSRTVDURL (URL pattern from settings).
 */
package nl.quarara.fms.common.api;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;

import standin.ibmi.HostApi;

public class RetrieveDossierUrlFactory {
    public static RetrieveDossierUrl getInstance(AS400 system) {
        return new Adapter(system);
    }

    private static class Adapter extends HostApi implements RetrieveDossierUrl {
        private static final long serialVersionUID = 1L;

        Adapter(AS400 system) {
            super(system, "FMSRTVDURL");
        }

        public void setApplicatie(String v) { set("Applicatie", v); }
        public void setAdministratie(String v) { set("Administratie", v); }
        public void setFaktuurnummerOnbase(BigDecimal v) { set("FaktuurnummerOnbase", v); }
        public void setRelatie(String v) { set("Relatie", v); }
        public void setSoortUrl(String v) { set("SoortUrl", v); }
        public String getOnbaseUrl() { return text("OnbaseUrl"); }
    }
}
