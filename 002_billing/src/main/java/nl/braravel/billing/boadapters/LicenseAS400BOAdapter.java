/*
 * Checks a module's license through a LicenseChecker and wraps the outcome in a Result, which is a
 * DefaultResult with an extra warning flag. validateLicense copies the checker's ok flag and adds
 * details to the checker's message. It turns any exception into a message instead of rethrowing
 * it.
 */
package nl.braravel.billing.boadapters;

import java.io.Serializable;

import nl.quarara.api.util.LicenseChecker;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.util.AS400Enhanced;

public class LicenseAS400BOAdapter implements Serializable
{
    private static final long serialVersionUID = -4819562573970412827L;

    public Result validateLicense(final AS400Enhanced as400h, final LicenseChecker licenseChecker, final String moduleId) throws Exception
    {
        Result result = new Result();

        try
        {
            // The product key is fixed, and only the module varies per call.
            LicenseChecker.Result checkerResult = licenseChecker.validateLicense("FAKFMS", moduleId);
            result.setOk(checkerResult.isOk());
            String message = checkerResult.getMessage();
            // This one message key is looked up through LanguageHelper and gets the module id
            // appended.
            if ("no_license_for_module".equals(message))
            {
               message = LanguageHelper.getString(message) + ": " + moduleId;
            }
            // a license that is about to expire gives a warning with the remaining days
            int days = checkerResult.getDaysBeforeExpiration();
            if (days > 0)
            {
                result.setWarning(true);
                result.addMessage(LanguageHelper.getString(message) + ": " + days);
            }
            else
            {
                // Without remaining days the message gets no further LanguageHelper lookup.
                result.addMessage(message);
            }
        }
        catch (Exception e)
        {
            // The ok flag keeps whatever was set before the failure, and stays false if the
            // checker call itself threw. A null exception message is dropped by addMessage.
            result.addMessage(e.getMessage());
        }

       return result;
    }

    /**
     * A non-static inner class, so instances are created through an adapter, as validateLicense
     * does.
     */
    public class Result extends DefaultResult
    {
        private static final long serialVersionUID = 4401233441538471805L;

        private boolean warning = false;

        public boolean isWarning()
        {
            return warning;
        }

        public void setWarning(boolean b)
        {
            warning = b;
        }
    }
}
