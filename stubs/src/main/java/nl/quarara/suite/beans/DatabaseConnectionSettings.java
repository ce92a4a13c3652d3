/* Stand-in for the in-house application suite (not available here): how an application reaches its database (password scrambled). */
package nl.quarara.suite.beans;

import java.io.Serializable;

public class DatabaseConnectionSettings implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String user;
    private final String password;
    private final String systemReplacementValue;
    private final String schemaReplacementValue;

    public DatabaseConnectionSettings(String system, String schema, String user, String scrambledPassword) {
        this.systemReplacementValue = system;
        this.schemaReplacementValue = schema;
        this.user = user;
        this.password = scrambledPassword;
    }

    public String getUser() { return user; }
    public String getPassword() { return password; }
    public String getSystemReplacementValue() { return systemReplacementValue; }
    public String getSchemaReplacementValue() { return schemaReplacementValue; }
}
