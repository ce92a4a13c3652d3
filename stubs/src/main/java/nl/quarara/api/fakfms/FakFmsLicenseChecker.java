/*
 * Stand-in for the in-house FAKFMS licence checker (not available here). The licence check stays in
 * force: every check is refused (see LicenseChecker).
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;

import nl.quarara.api.util.LicenseChecker;

public class FakFmsLicenseChecker extends LicenseChecker {
    private static final long serialVersionUID = 1L;

    public FakFmsLicenseChecker(AS400 system) {
    }
}
