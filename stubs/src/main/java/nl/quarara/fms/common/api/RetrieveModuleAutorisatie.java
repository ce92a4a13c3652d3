/*
 * Stand-in for the in-house FMS API RetrieveModuleAutorisatie (not available here): whether the
 * installation is authorised for a module of the package (SoortFout blank when it is).
 */
package nl.quarara.fms.common.api;

public interface RetrieveModuleAutorisatie {
    void setPakketModule(String pakketModule) throws Exception;
    void invoke() throws Exception;
    String getSoortFout() throws Exception;
}
