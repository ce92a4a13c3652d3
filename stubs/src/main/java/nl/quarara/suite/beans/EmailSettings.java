/* Stand-in for the in-house application suite (not available here): the SMTP server mail goes through. */
package nl.quarara.suite.beans;

import java.io.Serializable;

public class EmailSettings implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String smtpHost;
    private final String smtpPort;

    public EmailSettings(String smtpHost, String smtpPort) {
        this.smtpHost = smtpHost;
        this.smtpPort = smtpPort;
    }

    public String getSmtpHost() { return smtpHost; }
    public String getSmtpPort() { return smtpPort; }
}
