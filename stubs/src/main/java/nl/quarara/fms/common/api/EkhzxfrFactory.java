/*
 * Stand-in for the in-house FMS API factory EkhzxfrFactory (not available here): an Ekhzxfr that
 * calls the stand-in host program EKHZXFR.
 */
package nl.quarara.fms.common.api;

import com.ibm.as400.access.AS400;

import standin.ibmi.HostApi;

public class EkhzxfrFactory {
    public static Ekhzxfr getInstance(AS400 system) {
        return new Adapter(system);
    }

    private static class Adapter extends HostApi implements Ekhzxfr {
        private static final long serialVersionUID = 1L;

        Adapter(AS400 system) {
            super(system, "EKHZXFR");
        }

        public void setAdministratie(String v) { set("Administratie", v); }
        public void setBankkode(String v) { set("Bankkode", v); }
        public String getBanknaam() { return text("Banknaam"); }
        public String getAdmBanknummer() { return text("AdmBanknummer"); }
        public String getBankGiroWoonplaats() { return text("BankGiroWoonplaats"); }
        public String getLand() { return text("Land"); }
        public String getAdmBGKIBANNummer() { return text("AdmBGKIBANNummer"); }
        public String getAdmBankClearingnr() { return text("AdmBankClearingnr"); }
    }
}
