package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class FkznxfrFactory implements Serializable {
	public  Fkznxfr getInstance() throws Exception{
		return new nl.braravel.fak.api.as400.adapter.FkznxfrAdapter(BillingConnectionHelper.getAS400Connection());
	};
}
