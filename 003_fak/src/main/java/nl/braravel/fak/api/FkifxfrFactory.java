package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class FkifxfrFactory implements Serializable {
	public  Fkifxfr getInstance() throws Exception{
		return new nl.braravel.fak.api.as400.adapter.FkifxfrAdapter(BillingConnectionHelper.getAS400Connection());
	};
}
