/*
 * Configures a lookup field backed by a supplied collection of Gebruiksgroep objects: the picker
 * lists the six-character group code and its description, the code becomes the value, and the
 * group description is shown next to it.
 */
package nl.braravel.billing.uiobjects.queryreference;

import java.util.Collection;

import nl.braravel.fak.verzorgingsgebied.db.Gebruiksgroep;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepManagerFactory;
import nl.quarara.vegas.meta.FieldMeta;

public class GebruiksgroepReferenceField extends BillingCollectionReferenceField
{
	private static final long	serialVersionUID	= 1L;

	public GebruiksgroepReferenceField(Collection collection, FieldMeta fieldMeta) throws Exception
	{
		super(collection, Gebruiksgroep.class, fieldMeta);
		
		setTableFields(new String[] { "gebruiksgroepcode", "gbrGrpOmschrijving" });
		setTableHeaderSizes(new short[] { 100, 340 });
		setValueField("gebruiksgroepcode");
		setDescriptionField("gbrGrpOmschrijving");
		setType("upper");
		setLength(6);
		setMaxLength(6);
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
			// The description comes from the Gebruiksgroep manager by primary key rather than from
			// the supplied collection; a missing record leaves the previous description unchanged.
			Gebruiksgroep code = GebruiksgroepManagerFactory.getInstance().findByPrimaryKey(getValue());
			if(code != null)
			{
				setDescription(code.getGbrGrpOmschrijving());
			}
		}
	}

}
