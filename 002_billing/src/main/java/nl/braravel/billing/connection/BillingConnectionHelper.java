/*
 * Keeps one BillingConnection per HTTP session in a static map keyed by session id, and shares
 * that map across all sessions. Each session's system, user and password are captured once into a
 * ConnectionData session attribute. getAS400Connection reuses the mapped connection while its
 * system and user still match that data, and otherwise kills it and opens a new one. The class
 * also stores FAK session beans and the user setting store in the session. clearConnectionData and
 * clearAllConnections tear connections down per session or globally.
 */
package nl.braravel.billing.connection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nl.braravel.billing.BillingUserSettings;
import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.util.BillingFormatter;
import nl.braravel.billing.util.helpers.LoginHelper;
import nl.braravel.dbdata.AlgemeenDBData;
import nl.braravel.dbdata.QgplDBData;
import nl.braravel.dbdata.VerzorgingsgebiedDBData;
import nl.braravel.fak.session.FAKSessionBean;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.sql.DBConnectionPool;

public class BillingConnectionHelper implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final String CONNECTION_DATA = "2$#%&87";
	private static final String AS400 = "AS400";
	/**
	 * Static, so it outlives single requests and holds connections of every session in this JVM;
	 * the synchronized wrapper makes each single get, put or remove atomic.
	 */
	private static final Map connections = Collections.synchronizedMap(new HashMap());

	/**
	 * Per-session snapshot of login details; id is the session id used as key into connections.
	 */
	private static class ConnectionData implements Serializable {
		private static final long serialVersionUID = 7294146637044816573L;
		String id;
		String system;
		String userid;
		String password;
		BillingFormatter amountFormatter;
		BillingFormatter quantityFormatter;
		BillingFormatter percentageFormatter;
		char decimalSign = ' ';
	}

	/**
	 * Does nothing when the id has no registered connection; otherwise logs out of FAK,
	 * unregisters the connection and disconnects its services.
	 */
	public static void removeConnection(String id) throws Exception {
		BillingConnection billingConnection = (BillingConnection) connections.get(id);
		if (billingConnection != null) {
			LoginHelper.logoutFAK();
			connections.remove(id);
			removeConnection(billingConnection);
		}
	}

	public static void removeConnection(BillingConnection billingConnection) throws Exception {
		billingConnection.disconnectAllServices();
	}

	/**
	 * Always a comma, regardless of the connected system.
	 */
	public static char getSystemDecimalSign() {
		return ',';
	}

	private static ConnectionData getConnectionData() {
		return (ConnectionData) ESPSessionContext.getSessionAttribute(CONNECTION_DATA);
	}

	public static void setConnectionData(ConnectionData data) {
		ESPSessionContext.setSessionAttribute(CONNECTION_DATA, data);
	}

	/**
	 * ConnectionData is built once per session and cached, so later calls return the same object.
	 */
	public static ConnectionData getOrCreateConnectionData() {
		ConnectionData data = getConnectionData();
		if (data == null) {
			data = createConnectionData();
			setConnectionData(data);
		}
		return data;
	}

	/**
	 * Values are copied from the "system", "user" and "password" session attributes at this
	 * moment; later changes to those attributes do not reach a cached copy.
	 */
	private static ConnectionData createConnectionData() {
		ConnectionData data = new ConnectionData();
		data.id = ESPSessionContext.getSessionId();
		data.system = (String) ESPSessionContext.getSessionAttribute("system");
		data.userid = (String) ESPSessionContext.getSessionAttribute("user");
		data.password = (String) ESPSessionContext.getSessionAttribute("password");
		return data;
	}

	/**
	 * The connection must be removed before the attribute is dropped, because its map key comes
	 * from the stored data.
	 */
	public static void clearConnectionData() throws Exception {
		ConnectionData data = getConnectionData();
		if (data != null) {
			BillingConnectionHelper.removeConnection(data.id);
		}
		ESPSessionContext.removeSessionAttribute(CONNECTION_DATA);
		deleteDBDatas();
	}

	public static void deleteDBDatas() {
		new QgplDBData("", "", "", "");
		new AlgemeenDBData("", "", "", "");
		new VerzorgingsgebiedDBData("", "", "", "");
	}

	/**
	 * The connection is not put in the shared map, so the caller owns it and must disconnect it.
	 */
	public static BillingConnection createAS400Connection(InvoiceProcess invoiceProcess) throws Exception {
		BillingConnection connection = new BillingConnection(invoiceProcess);
		connection.setGuiAvailable(false); //no user interface possible
		return connection;
	}
	/**
	 * Builds fresh ConnectionData only to get the session id and compare against the session's
	 * system and user. The parameters are used only when a new connection is created, so an
	 * existing matching connection is returned even if the arguments name another system.
	 */
	public static BillingConnection createAS400Connection(String system, String userid, String password) throws Exception {
		ConnectionData data = createConnectionData();

		BillingConnection billingConnection = (BillingConnection) connections.get(data.id);
		if (billingConnection != null) {
			if (!billingConnection.getSystemName().equals(data.system) || !billingConnection.getUserId().equals(data.userid)) {
				billingConnection.kill();
				billingConnection = null;
				connections.remove(data.id);
			}
		}
		if (billingConnection == null) {
			billingConnection = new BillingConnection(system,userid,password);
			connections.put(data.id, billingConnection);
		}
		billingConnection.setGuiAvailable(false); //no user interface possible
		return billingConnection;
	}

	/**
	 * Throws "msg-no-connection-data-set" unless getOrCreateConnectionData or setConnectionData
	 * ran earlier in this session. Example: session data moves from system "A" to "B", so the
	 * mapped "A" connection is killed and a "B" connection replaces it.
	 */
	public static BillingConnection getAS400Connection() throws Exception {
		ConnectionData data = getConnectionData();
		if (data == null)
			throw new Exception("msg-no-connection-data-set");
		BillingConnection billingConnection = (BillingConnection) connections.get(data.id);
		if (billingConnection != null) {
			if (!billingConnection.getSystemName().equals(data.system) || !billingConnection.getUserId().equals(data.userid)) {
				billingConnection.kill();
				billingConnection = null;
				connections.remove(data.id);
			}
		}
		if (billingConnection == null) {
			billingConnection = new BillingConnection(data.system,data.userid,data.password);
			connections.put(data.id, billingConnection);
		}
		billingConnection.setGuiAvailable(false); //no user interface possible

		// Also publishes the connection under the "AS400" session attribute.
		ESPSessionContext.setSessionAttribute(AS400, billingConnection);
		return billingConnection;
	}

	/**
	 * deleteDBDatas runs only when no bean exists yet, i.e. on the first call of a session.
	 */
	public static FAKSessionBean getOrCreateFAKSessionBean() throws Exception {
		FAKSessionBean sessionBean = (FAKSessionBean) ESPSessionContext.getSessionAttribute("billingSessionBean");

		if (sessionBean == null) {
			deleteDBDatas();
			sessionBean = new FAKSessionBean();
			setFAKSessionBean(sessionBean);
		}
		return sessionBean;
	}

	public static FAKSessionBean getFAKSessionBean() throws Exception {
		return (FAKSessionBean) ESPSessionContext.getSessionAttribute("billingSessionBean");
	}

	/**
	 * Reads "billingSessionBean-old"; nothing in this class writes that attribute.
	 */
	public static FAKSessionBean getFAKSessionBackupBean() throws Exception {
		return (FAKSessionBean) ESPSessionContext.getSessionAttribute("billingSessionBean-old");
	}

	public static void setFAKSessionBean(FAKSessionBean sessionBean) {
		ESPSessionContext.setSessionAttribute("billingSessionBean", sessionBean);
	}

	public static void setSettingStore(String user) throws Exception {
		ESPSessionContext.setSettingStore(new BillingUserSettings(new String[] { user, "default" }));
		ESPSessionContext.getSettingsStore().setContext("");
	}

	/**
	 * Keys are copied under the map lock so removeConnection can change the map while looping; a
	 * failing removal is printed and the loop continues, then all DB pools are disconnected.
	 */
	public static void clearAllConnections() {
		Iterator iter;
		synchronized (connections) {
			iter = new ArrayList(connections.keySet()).iterator();
		}
		while (iter.hasNext()) {
			try {
				removeConnection((String) iter.next());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		DBConnectionPool.disconnectAllPools();
	}

	/**
	 * True only when the lower-cased system name starts with "fred" and debug logging is on; it
	 * opens or reuses the session connection to learn the name.
	 */
	public static boolean isTest() throws Exception {
		String testSystemName = "fred";
		String systemName = getAS400Connection().getSystemName().toLowerCase();
		return systemName.startsWith(testSystemName) && Log.debug();
	}
}
