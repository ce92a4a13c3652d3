/*
 * Configures a lookup field over OmschrijvingBoeking records keyed by a one-character sequence
 * number. The picker shows six columns, from the sequence number through the debtor, line, VAT and
 * discount texts, and after a change the main description text of the chosen record is shown.
 */
package nl.braravel.billing.uiobjects.queryreference;

import nl.braravel.fak.algemeen.db.OmschrijvingBoeking;
import nl.braravel.fak.algemeen.db.OmschrijvingBoekingManagerFactory;
import nl.quarara.vegas.meta.FieldMeta;

public class OmschrijvingBoekingReferenceField extends BillingODBQueryReferenceField
{
	private static final long	serialVersionUID = 1L;

	public OmschrijvingBoekingReferenceField(FieldMeta fieldMeta) throws Exception
	{
		super(OmschrijvingBoekingManagerFactory.getInstance(), fieldMeta);
		
		setTableFields(new String[] { "volgnummerOmschrijving", "omschrijving", "omschrijvingDebiteur", "omschrijvingRegel", "omschrijvingBTW", "omschrijvingKorting" });
		setTableHeaderSizes(new short[] { 20, 146, 155, 219, 183, 202 });
		// Only one label is given for six columns, and that label is an empty string.
		setTableHeaderLabels(new String[] { "" });
		
		setValueField("volgnummerOmschrijving");
		setDescriptionField("omschrijving");
		setLength(1);
		setMaxLength(1);
		addOnChangeListener();
	}
	
	@Override
	protected void setDescription() throws Exception
	{
		// Unlike several sibling fields there is no "*" case; the value goes straight into the
		// primary-key lookup, and a missing record keeps the old description.
		OmschrijvingBoeking code = OmschrijvingBoekingManagerFactory.getInstance().findByPrimaryKey(getValue());
		if(code != null)
		{
			setDescription(code.getOmschrijving());
		}
	}
}
