package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class EkggxfrFactory implements Serializable {
	public  Ekggxfr getInstance() throws Exception{
		return new nl.braravel.fak.api.as400.adapter.EkggxfrAdapter(BillingConnectionHelper.getAS400Connection());
	};
}
