package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class Fakc695intFactory implements Serializable {
	public  Fakc695int getInstance() throws Exception{
		return new nl.braravel.fak.api.as400.adapter.Fakc695intAdapter(BillingConnectionHelper.getAS400Connection());
	};
}
