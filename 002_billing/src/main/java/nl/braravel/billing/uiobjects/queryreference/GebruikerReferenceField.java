/*
 * Configures a lookup field backed by a supplied collection of Gebruiker objects instead of a
 * manager query: the picker lists user code and name, the code becomes the value, and the name
 * becomes the description.
 */
package nl.braravel.billing.uiobjects.queryreference;

import java.util.Collection;

import nl.braravel.fak.algemeen.db.Gebruiker;
import nl.braravel.fak.algemeen.db.GebruikerManagerFactory;
import nl.quarara.vegas.meta.FieldMeta;

public class GebruikerReferenceField extends BillingCollectionReferenceField
{
	private static final long	serialVersionUID	= 1L;

	public GebruikerReferenceField(Collection collection, FieldMeta fieldMeta) throws Exception
	{
		super(collection, Gebruiker.class, fieldMeta);
		
		setTableFields(new String[] { "gebruikersCode", "gebruikersNaam" });
		setTableHeaderSizes(new short[] { 150, 350 });
		setValueField("gebruikersCode");
		setDescriptionField("gebruikersNaam");
		setType("upper");
		setLength(11);
		setMaxLength(10);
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
			// The name is fetched through the Gebruiker manager by primary key, not from the
			// supplied collection; when nothing matches, the earlier description is kept.
			Gebruiker gebruiker = GebruikerManagerFactory.getInstance().findByPrimaryKey(getValue());
			if(gebruiker != null)
			{
				setDescription(gebruiker.getGebruikersNaam());
			}
		}
	}
}
