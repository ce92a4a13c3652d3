/*
 * Stand-in for the in-house FMS API RetrieveDossierUrl (not available here): the viewer URL of an
 * invoice or relation dossier.
 */
package nl.quarara.fms.common.api;

import java.math.BigDecimal;

public interface RetrieveDossierUrl {
    void setApplicatie(String applicatie) throws Exception;
    void setAdministratie(String administratie) throws Exception;
    void setFaktuurnummerOnbase(BigDecimal faktuurnummer) throws Exception;
    void setRelatie(String relatie) throws Exception;
    void setSoortUrl(String soortUrl) throws Exception;
    void invoke() throws Exception;
    String getOnbaseUrl() throws Exception;
}
