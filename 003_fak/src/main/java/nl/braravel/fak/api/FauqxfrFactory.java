package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class FauqxfrFactory implements Serializable {
	public  Fauqxfr getInstance() throws Exception{
		return new nl.braravel.fak.api.as400.adapter.FauqxfrAdapter(BillingConnectionHelper.getAS400Connection());
	};
}
