package nl.braravel.fak.api;

import java.io.Serializable;

import nl.braravel.billing.connection.BillingConnectionHelper;

public class FavlxfrFactory implements Serializable {
	public  Favlxfr getInstance() throws Exception{
		return new nl.braravel.fak.api.as400.adapter.FavlxfrAdapter(BillingConnectionHelper.getAS400Connection());
	};
}
