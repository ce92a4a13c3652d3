/* Stand-in for the in-house object framework (not available here): a persisted field. */
package nl.quarara.vegas.meta;

public interface FieldMeta extends AttributeMeta {
    int getFieldLength();
}
