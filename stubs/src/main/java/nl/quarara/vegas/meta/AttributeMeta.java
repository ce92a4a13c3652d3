/* Stand-in for the in-house object framework (not available here): one attribute of an object type. */
package nl.quarara.vegas.meta;

public interface AttributeMeta {
    String getName();

    String getTextKey();
}
