package nl.braravel.billing.util.datasources;

import java.util.Collection;

import nl.quarara.esp.servlet.ESPSessionContext;

/**
 * Data source for a collection of facturen. It exposes two session attributes besides the standard
 * report fields.
 */
public class FacturenDataSource extends BillingReportDataSource {
	public FacturenDataSource(Collection facturen) throws Exception {
		super(facturen);
	}

	public Object getValue(String fieldName) throws Exception {
		if (fieldName.startsWith("session")) {
			// substring(7) drops the "session" prefix, so "sessionUser" becomes "user". Only
			// "user" and "system" are read from the session. Other session fields fall through.
			String sessionAttributeName = fieldName.substring(7).toLowerCase();
			if ("user".equals(sessionAttributeName)
					|| "system".equals(sessionAttributeName)) {
				return ESPSessionContext.getSessionAttribute(sessionAttributeName);
			}
		}
		
		return super.getValue(fieldName);
	}

	/**
	 * Haalt de waarde voor het veld met opgegeven naam en waarop het gegeven
	 * object de eigenaar is.
	 * 
	 * @param object Eigenaar van method om aan te roepen.
	 * @param methodName Method naam.
	 */
	public Object getValue(Object object, String methodName) throws Exception {
		return super.getValue(object, methodName);
	}
}
