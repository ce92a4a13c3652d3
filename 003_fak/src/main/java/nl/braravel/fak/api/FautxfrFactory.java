package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class FautxfrFactory implements Serializable {
	public  Fautxfr getInstance() throws Exception{
		return new nl.braravel.fak.api.as400.adapter.FautxfrAdapter(BillingConnectionHelper.getAS400Connection());
	};
}
