/*
 * Configures a lookup field over Reden records restricted to reason kind 2, the counterpart of the
 * kind 1 field. The picker filter and the description key both use kind 2, and the key also
 * carries the session's data environment, so a code resolves only within that environment and
 * kind.
 */
package nl.braravel.billing.uiobjects.queryreference;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.db.Reden;
import nl.braravel.billing.db.RedenManagerFactory;
import nl.braravel.billing.db.RedenPK;
import nl.quarara.vegas.meta.FieldMeta;

public class RedenWachtenReferenceField extends BillingODBQueryReferenceField
{
	private static final long	serialVersionUID	= 1L;

	public RedenWachtenReferenceField(FieldMeta fieldMeta) throws Exception
	{
		super(RedenManagerFactory.getInstance(), fieldMeta);
		
		setTableFields(new String[] { "codeReden", "omschrijving" });
		setTableHeaderSizes(new short[] { 100, 340 });
		setValueField("codeReden");
		setDescriptionField("omschrijving");
		setType("upper");
		setLength(11);
		setMaxLength(10);
		// Must match setSoortReden(2) below; a different number here would offer codes that the
		// description lookup cannot find.
		setFilter("soortReden=2");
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
			key.setSoortReden(2);
			Reden reden = RedenManagerFactory.getInstance().findByPrimaryKey(key);
			if(reden != null)
			{
				setDescription(reden.getOmschrijving());
			}
		}
	}
}
