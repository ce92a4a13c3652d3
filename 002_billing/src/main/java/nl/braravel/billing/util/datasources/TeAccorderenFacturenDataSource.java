/*
 * Feeds a notice about invoices awaiting approval with the sender and receiver names, the number
 * of those invoices and the application URL; other fields are resolved by the object data source
 * over the list itself.
 */
package nl.braravel.billing.util.datasources;

import java.util.ArrayList;

import nl.braravel.billing.configuration.ApplicationConfiguration;
import nl.quarara.esp.reporting.ObjectDataSource;

/**
 * Extends ObjectDataSource directly, so the report user, date and period fields of the billing
 * sources are not available here.
 */
public class TeAccorderenFacturenDataSource extends ObjectDataSource {
	private ArrayList teAccorderenFacturen;
	private String verzender;
	private String ontvanger;

	public TeAccorderenFacturenDataSource(ArrayList teAccorderenFacturen, String verzender, String ontvanger) throws Exception {
		super(teAccorderenFacturen);
		this.verzender = verzender;
		this.ontvanger = ontvanger;
		this.teAccorderenFacturen = teAccorderenFacturen;
	}

	public Object getValue(String fieldName) throws Exception {
		if ("verzender_naam".equals(fieldName)) {
			return verzender;
		} else if ("ontvanger_naam".equals(fieldName)) {
			return ontvanger;
		} else if ("aantal_te_accorderen".equals(fieldName)) {
			// The count is the list size at the moment the field is read.
			return Integer.valueOf(teAccorderenFacturen.size());
		} else if ("url".equals(fieldName)) {
			return ApplicationConfiguration.getInstance().getApplicationURL();
		}
		
		return super.getValue(fieldName);
	}
}
