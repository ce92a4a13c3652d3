/*
 * Stand-in for the IBM i JDBC driver (the IBM i host is not available here). It accepts the
 * "jdbc:as400:<system>;libraries=<lib,...>;..." URLs the program builds and opens a local H2
 * database in DB2 mode for that system name, under the data folder (system property
 * "billing.data", default "target/billing-data"), with one schema per library. CALL QSYS.QCMDEXC
 * is accepted; the host commands it carries (file overrides) are logged, not carried out. When it
 * creates the library QGPL, FAK<B|T>PRDB (general data) or FAK<B|T><area>B (data of a service area),
 * it fills it with the FAK tables and demo rows of host/qgpl.sql, host/algemeen.sql or
 * host/verzorgingsgebied.sql (the latter only for an area its general library names); the library
 * FMS gets the codes of the financial system (host/fms.sql); every system holds the development model library
 * FAKBMDL141 with its field dictionary (host/fakbmdl141.sql), which the code generators read. Members of multi-member files are not emulated: one data set per library.
 */
package com.ibm.as400.access;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class AS400JDBCDriver implements Driver {
    private static final String PREFIX = "jdbc:as400:";

    static {
        try {
            DriverManager.registerDriver(new AS400JDBCDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The folder that holds the stand-in host's state. */
    public static File dataFolder() {
        return new File(System.getProperty("billing.data", "target/billing-data")).getAbsoluteFile();
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String[] parts = url.substring(PREFIX.length()).split(";");
        String system = parts[0].trim().toLowerCase();
        if (system.isEmpty() || !system.matches("[a-z0-9._-]+")) {
            throw new SQLException("Unknown system: " + parts[0]);
        }
        String libraries = "";
        for (String part : parts) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase("libraries")) {
                libraries = part.substring(eq + 1).trim();
            }
        }
        File folder = new File(dataFolder(), "host");
        folder.mkdirs();
        // The user and password in info are ignored; the toolbox driver signs on with them.
        Connection connection = DriverManager.getConnection(
                "jdbc:h2:file:" + new File(folder, system).getPath() + ";MODE=DB2;DB_CLOSE_DELAY=-1", "sa", "");
        prepare(connection, libraries);
        return connection;
    }

    /** Creates the libraries that don't exist yet (filling the FAK ones) and makes the first the current schema. */
    private static synchronized void prepare(Connection connection, String libraries) throws SQLException {
        try (Statement s = connection.createStatement()) {
            s.execute("CREATE SCHEMA IF NOT EXISTS QSYS");
            s.execute("CREATE ALIAS IF NOT EXISTS QSYS.QCMDEXC FOR '" + AS400JDBCDriver.class.getName() + ".qcmdexc'");
            String first = null;
            for (String library : libraries.split("[, ]+")) {
                if (library.matches("[A-Za-z0-9_#@$]+")) {
                    String name = library.toUpperCase();
                    if (!exists(connection, name)) {
                        s.execute("CREATE SCHEMA \"" + name + "\"");
                        fill(connection, s, name);
                    }
                    first = first == null ? name : first;
                }
            }
            // the development host's FAK model library (its field dictionary), read by the code generators
            if (!exists(connection, "FAKBMDL141")) {
                s.execute("CREATE SCHEMA \"FAKBMDL141\"");
                fill(connection, s, "FAKBMDL141");
            }
            s.execute("SET SCHEMA \"" + (first != null ? first : "PUBLIC") + "\"");
        }
    }

    private static boolean exists(Connection connection, String schema) throws SQLException {
        try (ResultSet rs = connection.getMetaData().getSchemas(null, schema)) {
            return rs.next();
        }
    }

    /**
     * Runs the script of a FAK library (statements end with ";" at a line end) in the new schema.
     * A data library is only filled for a data environment (verzorgingsgebied) that its
     * environment's general library names.
     */
    private static void fill(Connection connection, Statement s, String library) throws SQLException {
        String script = library.equals("QGPL") ? "qgpl" : library.equals("FMS") ? "fms" : library.equals("FAKBMDL141") ? "fakbmdl141" : library.matches("FAK[BT]PRDB") ? "algemeen"
                : library.matches("FAK[BT][A-Z0-9]{3}B") ? "verzorgingsgebied" : null;
        if (script == null) {
            return;
        }
        if (script.equals("verzorgingsgebied")) {
            String general = "FAK" + library.charAt(3) + "PRDB";
            if (!exists(connection, general)) {
                s.execute("CREATE SCHEMA \"" + general + "\"");
                fill(connection, s, general);
            }
            try (PreparedStatement ps = connection.prepareStatement(
                    "SELECT 1 FROM \"" + general + "\".VERZORGINGSGEBIED WHERE VERZORGINGSGEBIEDNAAM = ?")) {
                ps.setString(1, library.substring(4, 7));
                try (ResultSet rs = ps.executeQuery()) {
                    if (!rs.next()) {
                        return;
                    }
                }
            }
        }
        String sql;
        try (InputStream in = AS400JDBCDriver.class.getResourceAsStream("/host/" + script + ".sql")) {
            sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new SQLException("No script for library " + library, e);
        }
        s.execute("SET SCHEMA \"" + library + "\"");
        for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";\\s*\n")) {
            if (!statement.isBlank()) {
                s.execute(statement);
            }
        }
    }

    /** The host's command entry point, as a stored procedure. */
    public static void qcmdexc(String command, BigDecimal length) {
        Logger.getLogger("billing").fine("QCMDEXC " + command);
    }

    /**
     * Returns no properties, unlike the toolbox driver, which describes its URL properties.
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
