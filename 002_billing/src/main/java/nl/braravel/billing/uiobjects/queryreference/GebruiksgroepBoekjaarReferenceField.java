/*
 * Lets the user pick a book year from the GebruiksgroepBoekjaar records of the user group held in
 * the session, showing only the year column and no description. When built with afwijkend set,
 * each change writes the chosen year into the session bean as its deviating book year, so code
 * that reads the session afterwards sees that year.
 */
package nl.braravel.billing.uiobjects.queryreference;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.verzorgingsgebied.db.GebruiksgroepBoekjaarManagerFactory;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.vegas.meta.FieldMeta;

public class GebruiksgroepBoekjaarReferenceField extends BillingODBQueryReferenceField
{
	private static final long	serialVersionUID	= 1L;
	/**
	 * Read by the change listener each time an event fires, not when the listener is made; the
	 * one-argument constructor leaves it false, so changes are not pushed to the session.
	 */
	private boolean				afwijkend			= false;

	public GebruiksgroepBoekjaarReferenceField(FieldMeta fieldMeta) throws Exception
	{
		 this(fieldMeta, false);
	}

	public GebruiksgroepBoekjaarReferenceField(FieldMeta fieldMeta, boolean afwijkend) throws Exception
	{
		super(GebruiksgroepBoekjaarManagerFactory.getInstance(), fieldMeta);
		this.afwijkend = afwijkend;

		// The user group code is read once here, so the list stays filtered on the group that was
		// current when the field was built.
		setFilter("gebruiksgroepcode = '" + BillingConnectionHelper.getOrCreateFAKSessionBean().getGebruiksgroepCode() + "'");
		setTableFields(new String[] { "gbrGBoekjaar" });
		setTableHeaderSizes(new short[] { 100 });
		setValueField("gbrGBoekjaar");
		setType("number");
		setLength(4);
		setMaxLength(4);
		addOnChangeListener();
		showDescription(false);
	}

	/**
	 * Derives no description, matching showDescription(false) in the constructor.
	 */
	@Override
	void setDescription() throws Exception
	{}

	@Override
	protected void addOnChangeListener()
	{
		addOnChangeListener(new EventListener()
		{
			private static final long	serialVersionUID	= 1L;

			@Override
			public void event(UIObject object, String type) throws Exception
			{
				if (afwijkend)
				{
					try
					{
						BillingConnectionHelper.getFAKSessionBean().setAfwBoekjaar((GebruiksgroepBoekjaarReferenceField.this).getValue());
					}
					catch (Exception e)
					{
						// Failures are printed and not passed on to whoever fired the event.
						e.printStackTrace();
					}
				}
			}
		});
	}
}
