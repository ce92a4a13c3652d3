/*
 * Configures a lookup field over FISBTW records that chooses an account and shows its calculation
 * percentage as the description. The records are filtered on the session's administration code and
 * book year, branch "00", and a fixed VAT flag. That filter is set in the constructor and rebuilt
 * from the current session each time the picker opens. The description lookup turns the same
 * session values into a numeric composite key.
 */
package nl.braravel.billing.uiobjects.queryreference;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.fak.session.FAKSessionBean;
import nl.braravel.fak.verzorgingsgebied.db.FISBTW;
import nl.braravel.fak.verzorgingsgebied.db.FISBTWManagerFactory;
import nl.braravel.fak.verzorgingsgebied.db.FISBTWPK;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.vegas.meta.FieldMeta;

public class ToerekeningReferenceField extends BillingODBQueryReferenceField
{
	private static final long	serialVersionUID	= 1L;
	
	/**
	 * Fixed per instance: "J" when constructed with btw true, otherwise "N"; used in every filter
	 * this field builds.
	 */
	private String btwValue;
	
	public ToerekeningReferenceField(FieldMeta fieldMeta, boolean btw) throws Exception
	{
		super(FISBTWManagerFactory.getInstance(), fieldMeta);
		
		FAKSessionBean sessionBean = BillingConnectionHelper.getOrCreateFAKSessionBean();
		
		btwValue = btw ? "J" : "N";
		
		// The initial filter uses getOrCreateFAKSessionBean, so a session bean exists before the
		// first values are read.
		setFilter(
					"fISBedrijf" + "='" + sessionBean.getAdministratieCode() + "' AND " +
					"fISVestiging" + "='" + "00" + "' AND " +
					"fISBoekjaar" + "='" + sessionBean.getGebruiksgroepBoekjaar() + "' AND " +
					"btw" + "='" + btwValue + "'"
		);
		
		setTableFields(new String[] { "toerekening", "rekeningBTW", "berekeningswijze", "verrekeningswijze", "fISPercentageRekenen" });
		setTableHeaderSizes(new short[] { 100, 100, 100, 100, 40});
		setValueField("toerekening");
		setLength(7);
		setMaxLength(6);
		setType("upper");
		
		addOnChangeListener();
		setSearchFields(new String[] {"toerekening"});
		setWindowTitle(ESPTranslationContext.getTranslationHelper().translate("tmp-search-title", "toerekening"));
		// The description column is the percentage, which the setDescription override below
		// suffixes with "%".
		setDescriptionField("fISPercentageRekenen");
	}

	public String getAdministratie() throws Exception
	{
		return BillingConnectionHelper.getFAKSessionBean().getAdministratieCode();
	}

	public String getBoekjaar() throws Exception
	{
		return BillingConnectionHelper.getFAKSessionBean().getGebruiksgroepBoekjaar();
	}
	
	@Override
	protected void beforeSelectWindowHook(DataObject dataobject) throws Exception
	{
		
		// Rebuilt before each opening from getAdministratie and getBoekjaar, so a change of
		// administration or book year in the session after construction applies to the list; the
		// VAT flag stays as set in the constructor.
		setFilter(
			"fISBedrijf" + "='" + getAdministratie() + "' AND " +
			"fISVestiging" + "='" + "00" + "' AND " +
			"fISBoekjaar" + "='" + getBoekjaar() + "' AND " +
			"btw" + "='" + btwValue + "'"
		);
		
		super.beforeSelectWindowHook(dataobject);
	}

	@Override
	public void setDescription(String description)
	{
		// A null, empty or all-blank description becomes ""; any other text gets "%" appended,
		// e.g. a percentage text "21" is shown as "21%".
		if(description != null && description.trim().length() > 0)
		{
			super.setDescription(description + "%");
		}
		else
		{
			super.setDescription("");
		}
	}

	@Override
	void setDescription() throws Exception
	{
		FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
		
		// The lookup is skipped when there is no session bean or its user group code is null or
		// blank, leaving the description unchanged.
		if(sessionBean != null && sessionBean.getGebruiksgroepCode() != null && sessionBean.getGebruiksgroepCode().trim().length() > 0)
		{
			FISBTWPK key = new FISBTWPK();
			// Administration code and book year are stored as text in the session but are numeric
			// in the key; Integer.parseInt throws NumberFormatException when either is not a plain
			// number. The branch "00" parses to 0.
			key.setFISBedrijf(Integer.parseInt(sessionBean.getAdministratieCode()));
			key.setFISBoekjaar(Integer.parseInt(sessionBean.getGebruiksgroepBoekjaar()));
			key.setFISVestiging(Integer.parseInt("00"));
			key.setToerekening(getValue());
			
			FISBTW	btw	=	FISBTWManagerFactory.getInstance().findByPrimaryKey(key);
			
			if(btw != null)
			{
				// The percentage is turned into text and passed to the override above, which adds
				// the "%" suffix.
				setDescription(String.valueOf(btw.getFISPercentageRekenen()));
			}
		}
	}
}
