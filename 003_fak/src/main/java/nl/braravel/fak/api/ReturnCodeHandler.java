package nl.braravel.fak.api;

/**
 * Handles the return code of an invoked program; returning false leaves the default handling
 * (the adapter throws with the code).
 */
public interface ReturnCodeHandler {
	/**
	 * Return true once the code has been dealt with, so the adapter does not throw.
	 */
	public boolean handle(String returnCode) throws Exception;
}
