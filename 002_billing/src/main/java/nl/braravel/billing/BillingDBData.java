/*
 * Binds DBData connection descriptions to the billing application. Every constructor forwards to
 * DBData with ApplicationConstants.APPLICATION as the application. The static accessor fetches the
 * default description for that same key, the same lookup Application.getApplicationInfo performs.
 */
package nl.braravel.billing;

import nl.quarara.jsql.DBData;

public class BillingDBData extends DBData {
	private static final long serialVersionUID = 1L;

	public BillingDBData(final String _name, final String _driver, final String _url, final String _schema, final String _user, final String _password) {
		super(ApplicationConstants.APPLICATION, _name, _driver, _url, _schema, _user, _password);
	}

	public BillingDBData(final String _name, final String _driver, final String _url, final String _schema, final String _user, final String _password, final boolean _autoCreateTables, final boolean _autoAddColumns, final boolean _autoModifyColumns, final boolean _autoDropColumns) {
		super(ApplicationConstants.APPLICATION, _name, _driver, _url, _schema, _user, _password, _autoCreateTables, _autoAddColumns, _autoModifyColumns, _autoDropColumns);
	}

	public BillingDBData(final String _name, final String _driver, final String _url, final String _schema, final String _user, final String _password, final boolean _autoCreateTables, final boolean _autoAddColumns) {
		super(ApplicationConstants.APPLICATION, _name, _driver, _url, _schema, _user, _password, _autoCreateTables, _autoAddColumns);
	}

	/**
	 * Always uses the billing application key and passes true for both boolean flags. Going by the
	 * longer constructors' parameter names, those flags are auto-create tables and auto-add
	 * columns.
	 */
	public BillingDBData(final String application, final String _name, final String _driver, final String _url, final String _schema, final String _user, final String _password) {
		super(ApplicationConstants.APPLICATION, _name, _driver, _url, _schema, _user, _password, true, true);
	}

	public static DBData getDefaultDBData() {
		return DBData.getDefaultDBData(ApplicationConstants.APPLICATION);
	}

}
