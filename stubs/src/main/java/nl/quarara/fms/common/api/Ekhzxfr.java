/*
 * Stand-in for the in-house FMS API Ekhzxfr (not available here): the bank details of an
 * administration's bank code.
 */
package nl.quarara.fms.common.api;

public interface Ekhzxfr {
    void setAdministratie(String administratie) throws Exception;
    void setBankkode(String bankkode) throws Exception;
    void invoke() throws Exception;
    String getBanknaam() throws Exception;
    String getAdmBanknummer() throws Exception;
    String getBankGiroWoonplaats() throws Exception;
    String getLand() throws Exception;
    String getAdmBGKIBANNummer() throws Exception;
    String getAdmBankClearingnr() throws Exception;
}
