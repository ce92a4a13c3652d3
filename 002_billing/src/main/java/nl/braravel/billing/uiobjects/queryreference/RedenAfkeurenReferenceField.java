/*
 * Configures a lookup field over Reden records restricted to reason kind 1. The picker filter and
 * the description lookup both fix that kind, so the list and the shown description draw on the
 * same subset. The description comes from a composite key built from the session's data
 * environment, the typed code and kind 1.
 */
package nl.braravel.billing.uiobjects.queryreference;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.Reden;
import nl.braravel.billing.db.RedenManagerFactory;
import nl.braravel.billing.db.RedenPK;
import nl.quarara.vegas.meta.FieldMeta;

public class RedenAfkeurenReferenceField extends BillingODBQueryReferenceField
{
	private static final long	serialVersionUID	= 1L;

	public RedenAfkeurenReferenceField(FieldMeta fieldMeta) throws Exception
	{
		super(RedenManagerFactory.getInstance(), fieldMeta);
		
		setTableFields(new String[] { "codeReden", "omschrijving" });
		setTableHeaderSizes(new short[] { 100, 340 });
		setValueField("codeReden");
		setDescriptionField("omschrijving");
		setType("upper");
		setLength(11);
		setMaxLength(10);
		// Must stay in step with setSoortReden(1) in setDescription, or a code picked from the
		// list could find no record.
		setFilter("soortReden=1");
		addOnChangeListener();
	}
	
	@Override
	protected void setDescription() throws Exception
	{
		if("*".equals(getValue()))
		{
			setDescription("");
		}
		else
		{
			RedenPK key = new RedenPK();
			key.setDataOmgeving(BillingConnectionHelper.getFAKSessionBean().getDataOmgeving());
			key.setCodeReden(getValue());
			key.setSoortReden(1);
			Reden reden = RedenManagerFactory.getInstance().findByPrimaryKey(key);
			if(reden != null)
			{
				setDescription(reden.getOmschrijving());
			}
		}
	}
}
