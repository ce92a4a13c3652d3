/*
 * Configures a lookup field over GebruikerAccorderen records: the picker table lists the user key
 * and e-mail address, the user key becomes the value, and after each change the e-mail address of
 * the matching record is shown as the description.
 */
package nl.braravel.billing.uiobjects.queryreference;

import nl.braravel.billing.db.GebruikerAccorderen;
import nl.braravel.billing.db.GebruikerAccorderenManagerFactory;
import nl.quarara.vegas.meta.FieldMeta;

public class GebruikerAccorderenReferenceField extends BillingODBQueryReferenceField
{
	private static final long	serialVersionUID	= 1L;

	public GebruikerAccorderenReferenceField(FieldMeta fieldMeta) throws Exception
	{
		super(GebruikerAccorderenManagerFactory.getInstance(), fieldMeta);
		
		setTableFields(new String[] { "gebruiker", "eMailadres" });
		setTableHeaderSizes(new short[] { 150, 350 });
		setValueField("gebruiker");
		setDescriptionField("eMailadres");
		setType("upper");
		setLength(11);
		setMaxLength(10);
		addOnChangeListener();
	}
	
	@Override
	protected void setDescription() throws Exception
	{
		// The value "*" clears the description; for any other value that finds no record, the
		// description set earlier stays in place.
		if("*".equals(getValue()))
		{
			setDescription("");
		}
		else
		{
			GebruikerAccorderen gebruiker = GebruikerAccorderenManagerFactory.getInstance().findByPrimaryKey(getValue());
			if(gebruiker != null)
			{
				setDescription(gebruiker.getEMailadres());
			}
		}
	}
}
