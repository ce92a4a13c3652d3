/* Stand-in for the in-house object framework (not available here): a relation to other objects. */
package nl.quarara.vegas.meta;

public interface ObjectRelationMeta extends AttributeMeta {
}
