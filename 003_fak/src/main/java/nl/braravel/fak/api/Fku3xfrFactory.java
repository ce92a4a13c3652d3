package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class Fku3xfrFactory implements Serializable {
	public  Fku3xfr getInstance() throws Exception{
		return new nl.braravel.fak.api.as400.adapter.Fku3xfrAdapter(BillingConnectionHelper.getAS400Connection());
	};
}
