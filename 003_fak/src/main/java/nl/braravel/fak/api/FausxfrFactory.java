package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class FausxfrFactory implements Serializable {
	public  Fausxfr getInstance() throws Exception{
		return new nl.braravel.fak.api.as400.adapter.FausxfrAdapter(BillingConnectionHelper.getAS400Connection());
	};
}
