package nl.braravel.billing.util;

/**
 * 
 * Interface for a command pattern.
 */
public interface Service {
	/**
	 * Unit of work run by DBTransActionAdapter.execute; its result is returned to the caller.
	 */
	Object process() throws Exception;

}
