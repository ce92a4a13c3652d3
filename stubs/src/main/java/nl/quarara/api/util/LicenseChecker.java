/*
 * Stand-in for the in-house licence checker (not available here). The licence check stays in force:
 * there is no licence server here, so every check is refused.
 */
package nl.quarara.api.util;

import java.io.Serializable;

public class LicenseChecker implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Always refused: not ok, no days left. */
    public Result validateLicense(String product, String moduleId) throws Exception {
        return new Result();
    }

    public static class Result implements Serializable {
        private static final long serialVersionUID = 1L;

        public boolean isOk() {
            return false;
        }

        public String getMessage() {
            return "no_license_for_module";
        }

        public int getDaysBeforeExpiration() {
            return 0;
        }
    }
}
