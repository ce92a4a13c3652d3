package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class Fakc695bilFactory implements Serializable {
	public  Fakc695bil getInstance() throws Exception{
		return new nl.braravel.fak.api.as400.adapter.Fakc695bilAdapter(BillingConnectionHelper.getAS400Connection());
	};
}
