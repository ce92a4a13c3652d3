/*
 * Configures a lookup field over RedeCrediteren records, whose key combines the user group from
 * the session with a code. The picker lists the code and two text columns and is filtered on the
 * current user group each time it opens. After a change, the first text of the matching record is
 * shown as description.
 */
package nl.braravel.billing.uiobjects.queryreference;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.verzorgingsgebied.db.RedeCrediteren;
import nl.braravel.fak.verzorgingsgebied.db.RedeCrediterenManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.RedeCrediterenPK;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.vegas.meta.FieldMeta;

public class RedeCrediterenReferenceField extends BillingODBQueryReferenceField
{
	private static final long	serialVersionUID	= 1L;
	
	public RedeCrediterenReferenceField(FieldMeta fieldMeta) throws Exception
	{
		super(RedeCrediterenManagerFactory.getInstance(), fieldMeta);
		
		setTableFields(new String[] { "rcCodeTekst", "rcTekst1", "rcTekst2" });
		setTableHeaderSizes(new short[] { 100, 340, 340 });
		setValueField("rcCodeTekst");
		setDescriptionField("rcTekst1");
		setType("upper");
		setLength(4);
		setMaxLength(3);
		
		addOnChangeListener();
	}
	
	@Override
	protected void setDescription() throws Exception
	{
		// The code alone does not identify a record; the key pairs it with the session's current
		// user group code, so the same code can give different texts in different groups.
		RedeCrediterenPK key = new RedeCrediterenPK();
		key.setGebruiksgroepcode(BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepCode());
		key.setRcCodeTekst(getValue());
		RedeCrediteren redeCrediteren = RedeCrediterenManagerFactory.getInstance().findByPrimaryKey(key);
		if(redeCrediteren != null)
		{
			setDescription(redeCrediteren.getRcTekst1());
		}
	}

	@Override
	protected void beforeSelectWindowHook(DataObject dataobject) throws Exception
	{
		// The filter is rebuilt right before every picker opens, so a change of user group in the
		// session between openings is reflected; the base hook runs after, with the new filter in
		// place.
		setFilter("gebruiksgroepcode='" + BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode() + "'");
		super.beforeSelectWindowHook(dataobject);
	}
}
