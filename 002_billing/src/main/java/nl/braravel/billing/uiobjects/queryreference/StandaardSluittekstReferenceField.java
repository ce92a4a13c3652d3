/*
 * Configures a lookup field over StandaardSluittekst records: the picker lists the six-character
 * code and its description, the code becomes the value, and after a change the matching
 * description is shown.
 */
package nl.braravel.billing.uiobjects.queryreference;

import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekst;
import nl.braravel.fak.verzorgingsgebied.db.StandaardSluittekstManagerFactory;
import nl.quarara.vegas.meta.FieldMeta;

public class StandaardSluittekstReferenceField extends BillingODBQueryReferenceField
{
	private static final long	serialVersionUID	= 1L;

	public StandaardSluittekstReferenceField(FieldMeta fieldMeta) throws Exception
	{
		super(StandaardSluittekstManagerFactory.getInstance(), fieldMeta);
		
		setTableFields(new String[] { "standaardSluittxtCode", "standaardSluittxtOmsch" });
		setTableHeaderSizes(new short[] { 100, 340 });
		setValueField("standaardSluittxtCode"); 
		setDescriptionField("standaardSluittxtOmsch");
		setType("upper");
		setLength(6);
		setMaxLength(6);
		addOnChangeListener();
	}
	
	@Override
	protected void setDescription() throws Exception
	{
		// The value "*" empties the description; other values are looked up by primary key, and no
		// match leaves the old description in place.
		if("*".equals(getValue()))
		{
			setDescription("");
		}
		else
		{
			 StandaardSluittekst code = StandaardSluittekstManagerFactory.getInstance().findByPrimaryKey(getValue());
			if(code != null)
			{
				setDescription(code.getStandaardSluittxtOmsch());
			}
		}
	}
}
