/* Stand-in for the in-house object framework (not available here): the attributes of an object type. */
package nl.quarara.vegas.meta;

public interface ObjectMeta {
    AttributeMeta[] getAttributes();

    /** The attribute with this Java name, or null. */
    AttributeMeta getAttribute(String name);
}
