/*
 * Supplies the about-screen details: a fixed application name, a version string with an optional
 * build date read from classpath manifests, the session user, and two library names from a session
 * bean. getApplicationVersion relies on getVersionDate, and getExtraInfo reaches the bean through
 * getSessionBean, which creates one when the field is still null.
 */
package nl.braravel.billing.adapters;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.jeelog.Log;

public class AboutAdapter extends nl.quarara.esp.adapter.AboutAdapter {

    private static final long serialVersionUID = -6972599151670717173L;

    /**
     * Set once at construction and may be null; getSessionBean fills it on first use.
     */
    FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();

    public AboutAdapter(DataObject _dataObject) throws Exception {
        super(_dataObject);
    }

    @Override
    protected String getApplicationName() {
        return "FAK";
    }

    @Override
    protected String getApplicationVersion() {
        String versionDate = "";
        try {
            // A failure leaves versionDate as the empty string, so the version is shown without a
            // date.
            versionDate = getVersionDate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null date (manifest found but no Built-On) or a blank one gives only the formatted
        // number plus "d"; otherwise the date follows in parentheses.
        if (versionDate == null || versionDate.trim().length() == 0) {
            return Formathelper.getOpgemaaktVersienummer("201401006") + "d";
        } else {
            return Formathelper.getOpgemaaktVersienummer("201401006") + "d" + " (" + versionDate + ")";
        }
    }

    private String getVersionDate() throws IOException {
        Attributes manifestAttributes = null;
        // Every MANIFEST.MF visible to the context class loader is checked, in the loader's order,
        // and the first one carrying FAK-version wins.
        Enumeration<URL> resources = Thread.currentThread().getContextClassLoader().getResources("META-INF/MANIFEST.MF");
        while (resources.hasMoreElements()) {
            try {
                Manifest manifest = new Manifest(resources.nextElement().openStream());
                Attributes attr = manifest.getMainAttributes();
                String value = attr.getValue("FAK-version");
                if (value != null) {
                    manifestAttributes = attr;
                    break;
                }
            } catch (Exception E) {
                // unreadable manifest, try the next one
            }
        }
        // Returns "" when no manifest has FAK-version.
        return manifestAttributes != null ? manifestAttributes.getValue("Built-On") : "";
    }

    @Override
    protected String getUserDescription() {
        return (String) getSessionAttribute("user");
    }

    @Override
    protected String getUserId() {
        return (String) getSessionAttribute("user");
    }

    @Override
    protected String[][] getExtraInfo() {
        // Stays null if the bean cannot be obtained, so callers receive null instead of an array.
        String[][] extraInfo = null;
        try {
            extraInfo =
                    new String[][] {
                        { "FAK", "programmabibliotheek", getSessionBean().getProgramLibrary() },
                        { "FAK", "bestandsbibliotheek", getSessionBean().getGeneralDataLibrary() } };
        } catch (Exception e) {
            Log.error(e.getMessage());
            e.printStackTrace();
        }
        return extraInfo;

    }

    private FAKSessionBean getSessionBean() throws Exception {
        if (sessionBean == null) {
            sessionBean = BillingConnectionHelper.getOrCreateFAKSessionBean();
        }
        return sessionBean;
    }
}
