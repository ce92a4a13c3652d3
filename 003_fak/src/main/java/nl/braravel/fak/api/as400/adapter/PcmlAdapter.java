package nl.braravel.fak.api.as400.adapter;

import java.io.Serializable;
import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

import nl.braravel.fak.api.ReturnCodeHandler;

/**
 * Base of the generated program adapters: holds the PCML document of the program (field pcml, read
 * by PcmlAdapterTraceHelper) and calls the program on the adapter's connection.
 */
public abstract class PcmlAdapter implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final String PCML_PACKAGE = "nl.braravel.fak.api.as400.adapter.pcml.";
	protected ProgramCallDocument pcml;
	private final String program;

	protected PcmlAdapter(AS400 as400, String document, String program) throws PcmlException {
		this.pcml = new ProgramCallDocument(as400, PCML_PACKAGE + document);
		this.program = program;
	}

	public abstract String getReturnCode() throws PcmlException;

	/**
	 * Calls the program; the return code is not judged. A program that could not run throws with
	 * the host's messages.
	 */
	public void execute() throws Exception {
		// callProgram returns false when the program could not run. The host's messages then form
		// the exception text, as "FKZNXFR: <id> <text>; <id> <text>".
		if (!pcml.callProgram(program)) {
			StringBuffer msg = new StringBuffer(program);
			AS400Message[] messages = pcml.getMessageList(program);
			for (int i = 0; i < messages.length; i++) {
				msg.append(i == 0 ? ": " : "; ").append(messages[i].getID()).append(' ').append(messages[i].getText());
			}
			throw new PcmlException(msg.toString());
		}
	}

	public void invoke() throws Exception {
		invoke(null);
	}

	/**
	 * Calls the program; a return code other than blank or *OK goes to the handler first and, when
	 * the handler leaves it (returns false), throws it as a message for the user (the code's text).
	 */
	public void invoke(ReturnCodeHandler handler) throws Exception {
		execute();
		// A null return code counts as blank, so it is treated as success.
		String returnCode = getReturnCode() == null ? "" : getReturnCode().trim();
		if (returnCode.length() > 0 && !"*OK".equals(returnCode)) {
			if (handler == null || !handler.handle(returnCode)) {
				throw new nl.quarara.esp.uiobjects.UserMessageException(returnCode);
			}
		}
	}

	protected String getString(String name) throws PcmlException {
		// Paths are qualified with the program name, e.g. "FKU3XFR.Herkomst".
		return pcml.getStringValue(program + "." + name);
	}

	protected BigDecimal getDecimal(String name) throws PcmlException {
		// The cast assumes the field is numeric in the document.
		return (BigDecimal) pcml.getValue(program + "." + name);
	}

	protected void setValue(String name, Object value) throws PcmlException {
		pcml.setValue(program + "." + name, value);
	}
}
