/*
 * Stand-in for the in-house FMS API factory RetrieveModuleAutorisatieFactory (not available here): a
 * RetrieveModuleAutorisatie that calls the stand-in host program FMSRTVMAUT (a licence check: always refused).
 */
package nl.quarara.fms.common.api;

import com.ibm.as400.access.AS400;

import standin.ibmi.HostApi;

public class RetrieveModuleAutorisatieFactory {
    public static RetrieveModuleAutorisatie getInstance(AS400 system) {
        return new Adapter(system);
    }

    private static class Adapter extends HostApi implements RetrieveModuleAutorisatie {
        private static final long serialVersionUID = 1L;

        Adapter(AS400 system) {
            super(system, "FMSRTVMAUT");
        }

        public void setPakketModule(String v) { set("PakketModule", v); }
        public String getSoortFout() { return text("SoortFout"); }
    }
}
