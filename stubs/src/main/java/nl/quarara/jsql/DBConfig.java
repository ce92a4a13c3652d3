/* Stand-in for the in-house persistence framework (not available here): its configuration. */
package nl.quarara.jsql;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.DOMImplementation;

public class DBConfig {
    public static DOMImplementation getDOMImplementation() {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().getDOMImplementation();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean getCacheObjectRelations() {
        return true;
    }

    public static boolean getDeferUpdates() {
        return false;
    }

    /** The JDBC driver of an application's database, from its default DBData. */
    public static String getJDBCDriver(String application) {
        DBData dbd = DBData.getDefaultDBData(application);
        return dbd == null ? null : dbd.getDriver();
    }
}
