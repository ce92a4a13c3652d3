/* Stand-in for the in-house application suite (not available here): the database of an application: its manager class. */
package nl.quarara.vegas.suite;

public interface Database {
    String getManagerClassName();
}
