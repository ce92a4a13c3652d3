/* Stand-in for the in-house application suite (not available here): a database description to subclass. */
package nl.quarara.vegas.suite;

public class DatabaseAdapter implements Database {
    public String getManagerClassName() { return null; }
}
