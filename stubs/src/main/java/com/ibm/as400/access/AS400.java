/*
 * Stand-in for the IBM i toolbox AS400 class (the IBM i host is not available here): a connection to
 * the stand-in host. Sign-on checks the user and password against the stand-in's user list
 * (standin/ibmi/host.properties, passwords changed later are kept under the data folder); the job
 * the connection signs on to keeps its own state (standin.ibmi.HostJob).
 */
package com.ibm.as400.access;

import java.io.Serializable;
import java.util.Locale;

import standin.ibmi.HostSettings;

public class AS400 implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int COMMAND = 2;
    private String systemName = "";
    private String userId = "";
    private transient String password;
    private transient boolean signedOn;
    private boolean guiAvailable = true;
    private Locale locale = Locale.getDefault();

    public AS400() {
    }

    public AS400(String systemName) {
        this.systemName = systemName == null ? "" : systemName;
    }

    public AS400(String systemName, String userId) {
        this(systemName);
        this.userId = userId == null ? "" : userId.trim().toUpperCase();
    }

    public AS400(String systemName, String userId, String password) {
        this(systemName, userId);
        this.password = password;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getUserId() {
        return userId;
    }

    public void setGuiAvailable(boolean guiAvailable) {
        this.guiAvailable = guiAvailable;
    }

    public boolean isGuiAvailable() {
        return guiAvailable;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /** Checks the user and password; false when they don't match, as the host answers. */
    public boolean authenticate(String userId, String password) throws AS400SecurityException {
        int rc = HostSettings.checkPassword(userId, password);
        if (rc == AS400SecurityException.PASSWORD_EXPIRED) {
            throw new AS400SecurityException(rc);
        }
        return rc == 0;
    }

    public void changePassword(String oldPassword, String newPassword) throws AS400SecurityException {
        int rc = HostSettings.checkPassword(userId, oldPassword);
        if (rc != 0 && rc != AS400SecurityException.PASSWORD_EXPIRED) {
            throw new AS400SecurityException(rc);
        }
        HostSettings.setPassword(userId, newPassword);
        password = newPassword;
    }

    /** Signs on to the host; a wrong user or password throws, as on the host. */
    public void connectService(int service) throws AS400SecurityException {
        // The service is ignored and guiAvailable never read: one sign-on for all services and no
        // prompt, unlike the toolbox.
        if (signedOn) {
            return;
        }
        int rc = HostSettings.checkPassword(userId, password);
        if (rc != 0) {
            throw new AS400SecurityException(rc);
        }
        signedOn = true;
    }

    public boolean isConnected() {
        return signedOn;
    }

    public void disconnectAllServices() {
        signedOn = false;
        standin.ibmi.HostJob.end(this);
    }
}
