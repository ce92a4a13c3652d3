/*
 * Stand-in for the in-house reporting framework (not available here): the source of the values an
 * XHTMLMerger puts into a template.
 */
package nl.quarara.esp.reporting;

public interface DataSource {

	/** The value of a field; a name may be a path of getters joined by dots. */
	Object getValue(String name) throws Exception;

	/**
	 * Steps the loop over the collection with the given name to its next element: true when there
	 * is one (it is then the current object), false when the loop has ended.
	 */
	boolean hasNext(String identifier) throws Exception;
}
