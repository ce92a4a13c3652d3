/* Stand-in for the in-house object framework (not available here): marker of persistent objects. */
package nl.quarara.vegas.persistence;

public interface BusinessObject {
}
