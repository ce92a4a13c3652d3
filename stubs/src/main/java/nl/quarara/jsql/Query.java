/* Stand-in for the in-house persistence framework (not available here): a query in attribute names. */
package nl.quarara.jsql;

public interface Query {
}
