package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class FatzxfrFactory implements Serializable {
	public  Fatzxfr getInstance() throws Exception{
		return new nl.braravel.fak.api.as400.adapter.FatzxfrAdapter(BillingConnectionHelper.getAS400Connection());
	};
}
