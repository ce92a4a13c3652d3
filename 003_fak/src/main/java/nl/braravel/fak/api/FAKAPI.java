package nl.braravel.fak.api;

import java.io.Serializable;

/**
 * Common part of the generated program APIs: calling the program.
 */
public interface FAKAPI extends Serializable {
	public void execute() throws Exception;

	public void invoke() throws Exception;

	public void invoke(ReturnCodeHandler handler) throws Exception;
}
