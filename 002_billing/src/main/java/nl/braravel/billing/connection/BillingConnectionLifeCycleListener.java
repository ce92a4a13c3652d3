package nl.braravel.billing.connection;

import java.sql.Connection;

import nl.braravel.billing.util.helpers.LoginHelper;
import nl.quarara.jsql.ConnectionLifeCycleListener;

/**
 * Puts the login overrides back on every new JDBC connection, since a fresh connection would not
 * have them.
 */
public class BillingConnectionLifeCycleListener implements ConnectionLifeCycleListener {

	/**
	 * When a new connection has been made the overrides are set again.
	 */
	@Override
	public void postConnect(Connection con) throws Exception {
		LoginHelper.setOverrides(con);
	}

	@Override
	public void preDisconnect(Connection con) throws Exception {
	}
}
