package nl.braravel.billing.adapters;

import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Message;

/**
 * The page a user who came in through single sign-on lands on after logging off: it tells the
 * user so, and ends the single sign-on, so the next visit asks for a sign-on again.
 */
public class LogoutAdapter extends Adapter {

	private static final long serialVersionUID = 1L;

	public static final String PAGE = LogoutAdapter.class.getName();

	public LogoutAdapter(DataObject dataObject) throws Exception {
		super(dataObject);
	}

	/**
	 * Returns the same data object with the logged-off message added.
	 */
	public DataObject logout(DataObject dataObject) throws Exception {
		// Clearing this attribute ends the single sign-on. The key "SingleSigOn" must be spelled
		// exactly as wherever it is set and read.
		dataObject.setSessionAttribute("SingleSigOn", null);
		dataObject.addUIObject(new Message("msg-logged-out", "info"));
		return dataObject;
	}
}
