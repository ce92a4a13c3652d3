package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class FakoainitbFactory implements Serializable {
	public  Fakoainitb getInstance() throws Exception{
		return new nl.braravel.fak.api.as400.adapter.FakoainitbAdapter(BillingConnectionHelper.getAS400Connection());
	};
}
