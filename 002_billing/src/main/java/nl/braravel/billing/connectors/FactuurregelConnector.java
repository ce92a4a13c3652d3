/*
 * Creates, updates and deletes invoice lines. Creating through the invoice-aware overload also
 * records the new line's number on its invoice. Text-block lines get their mutation fields filled
 * from the invoice before the insert, and every insert through either create sets the subnumber to
 * 1.
 */
package nl.braravel.billing.connectors;

import java.sql.SQLException;
import java.util.HashSet;

import nl.braravel.billing.dbhelpers.FactuurHelper;
import nl.braravel.billing.dbhelpers.FactuurregelHelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelManagerFactory;
import nl.quarara.esp.uiobjects.UserMessageException;

public class FactuurregelConnector implements Connector
{
	private static final long serialVersionUID = 1L;
	private static FactuurregelConnector instance;
	private static HashSet usedFieldKeys;

	public static FactuurregelConnector getInstance()
	{
		if (instance == null)
		{
			instance = new FactuurregelConnector();
		}
		return instance;
	}

	/**
	 * Order matters: the text-block fields are filled before the generic create inserts the row,
	 * and the invoice's last-used line number is set only after the insert returns the line whose
	 * number it reads. A failed insert throws before the invoice is touched.
	 */
	public Object create(Factuur factuur, FactuurregelDataBean factuurregelDataBean) throws Exception
	{
		//als een tekstblokregel toegevoegd wordt vul dan eerst de mutatievelden
		if (FactuurregelHelper.isTekstblokRegel(factuurregelDataBean))
		{
			FactuurregelHelper.vulMutatieIndividueelVeldenVoorTekstblokRegel(factuur, factuurregelDataBean);
		}
		Factuurregel factuurregel = (Factuurregel) create(factuurregelDataBean);
		FactuurHelper.setLaatstGebruiktFactuurregelnummer(factuur, factuurregel.getFktRNummer());

		return factuurregel;
	}

	public Object create(Object bean) throws Exception
	{
		Factuurregel factuurregel = null;
		try
		{
			FactuurregelDataBean factuurregelDataBean = (FactuurregelDataBean) bean;
			// Each line created here starts at subnumber 1, overwriting whatever the caller put in
			// the bean.
			factuurregelDataBean.setFktRSubnummer(1);
			factuurregel = FactuurregelManagerFactory.getInstance().create(factuurregelDataBean);
			return factuurregel;
		}
		catch (SQLException ex)
		{
			// Any SQLException from the insert is shown to the user as the line already existing.
			throw new UserMessageException("msg-factuurregel-bestaat-al");
		}
	}

	public void update(Object factuurregel, Object dataBean) throws Exception
	{
		((Factuurregel) factuurregel).update((FactuurregelDataBean) dataBean);
	}

	public void delete(Object factuurregel) throws Exception
	{
		((Factuurregel) factuurregel).delete();
	}

	public void verplaatsOmhoog(FactuurregelDataBean factuurregel)
	{
	}

	public void verplaatsOmlaag(FactuurregelDataBean factuurregel)
	{
	}
}
