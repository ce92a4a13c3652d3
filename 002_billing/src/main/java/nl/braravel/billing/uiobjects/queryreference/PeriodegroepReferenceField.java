/*
 * Configures a lookup field over Periodegroep records: the picker lists the period-group code and
 * its description, the code becomes the value, and after a change the matching record's
 * description is shown.
 */
package nl.braravel.billing.uiobjects.queryreference;

import nl.braravel.fak.verzorgingsgebied.db.Periodegroep;
import nl.braravel.fak.verzorgingsgebied.db.PeriodegroepManagerFactory;
import nl.quarara.vegas.meta.FieldMeta;

public class PeriodegroepReferenceField extends BillingODBQueryReferenceField
{
	private static final long serialVersionUID	= 1L;

	public PeriodegroepReferenceField(FieldMeta fieldMeta) throws Exception
	{
		super(PeriodegroepManagerFactory.getInstance(), fieldMeta);
		
		setTableFields(new String[] { "periodegroepCode", "perGOmschrijving" });
		setTableHeaderSizes(new short[] { 100, 340 });
		setValueField("periodegroepCode");
		setDescriptionField("perGOmschrijving");
		setLength(7);
		setMaxLength(6);
		setType("upper");
		
		addOnChangeListener();
	}
	
	@Override
	protected void setDescription() throws Exception
	{
		// The value is used directly as primary key; when no record matches, the description is
		// not cleared.
		Periodegroep code = PeriodegroepManagerFactory.getInstance().findByPrimaryKey(getValue());
		if(code != null)
		{
			setDescription(code.getPerGOmschrijving());
		}
	}
}
