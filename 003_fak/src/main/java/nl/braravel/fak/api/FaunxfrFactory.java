package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class FaunxfrFactory implements Serializable {
	public  Faunxfr getInstance() throws Exception{
		return new nl.braravel.fak.api.as400.adapter.FaunxfrAdapter(BillingConnectionHelper.getAS400Connection());
	};
}
