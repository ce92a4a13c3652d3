/*
 * Validates FactuurDataBean on create and update. It reads every mandatory field through its
 * getter and records each empty one with a translated message. It then passes the bean to
 * ApiHelper.controleerFactuur even if fields were missing, and any exception from that call
 * propagates. Delete adds a message, with no field key, when the status is "G". Create and update
 * share the same mandatory and read-only key sets.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import nl.braravel.billing.util.MethodInvoker;
import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuur;
import nl.braravel.fak.verzorgingsgebied.db.FactuurDataBean;
import nl.quarara.esp.servlet.ESPTranslationContext;

public class FactuurValidationManager extends ValidationManager {

	private static final long serialVersionUID = 1L;

	private static FactuurValidationManager instance = null;
	
	/**
	 * Both sets are created once per instance and returned as-is by the hooks, so any change a
	 * caller makes to them persists for later validations on the shared instance.
	 */
	private Set factuurReadOnlyKeySet   = new HashSet(Arrays.asList("fktBurgerservicenr"));
	
	/**
	 * fktBTWSoort is listed twice, but the HashSet keeps it once, leaving five mandatory keys.
	 */
	private Set factuurMandatoryKeySet  = new HashSet(Arrays.asList(
		"fktConceptNummer", "fktDebiteurnummer", "fktBedragInclBTWJN", "fktHistorieBewarenJN", "fktBTWSoort", "fktBTWSoort"));

	/**
	 * Default constructor
	 */
	public FactuurValidationManager() {
	}
	
	/**
	 * @return the shared instance, created on first use
	 */
	public static FactuurValidationManager getInstance() {

		if (instance == null) {
			instance = new FactuurValidationManager();
		}
		
		return instance;
	}

	@Override
	public Set getExtraMandatoryKeysForCreate() {

		return factuurMandatoryKeySet;
	}

	@Override
	public Set getExtraMandatoryKeysForUpdate() {

		return factuurMandatoryKeySet;
	}

	@Override
	public Set getExtraReadOnlyKeysForUpdate() {

		return factuurReadOnlyKeySet;
	}

	@Override
	public Set getExtraReadOnlyKeysForCreate() {

		return factuurReadOnlyKeySet;
	}

	@Override
	public Object getBean() throws Exception {

		return new FactuurDataBean();
	}

	@Override
	public Object getBean(Object object) throws Exception {
		return ((Factuur) object).getFactuurDataBean();
	}

	@Override
	public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception {
		FactuurDataBean factuurDataBean = (FactuurDataBean) bean;
		
		// Controleer alle verplichte velden
		
		Set set = getExtraMandatoryKeysForCreate();
		// HashSet iteration order is unspecified, so the order of the messages for missing fields
		// is not fixed.
		Iterator iter = set.iterator();
		while ( iter.hasNext() ) {
			String key = (String) iter.next();
			// The key is a property name that MethodInvoker resolves to the bean's matching
			// getter, e.g. "fktDebiteurnummer" is read through that field's getter.
			Object value = MethodInvoker.invokeGetter(factuurDataBean, key);
			// Null, blank or whitespace values are flagged.
			if ( value == null || String.valueOf(value).trim().length() == 0 ) {
				invalidatedFieldKeys.add(key);
				messages.add(translate("msg-data-incomplete-key", key, true));
			}
		}

		// Voer de overige controles uit ...
		
		ApiHelper.controleerFactuur(factuurDataBean);
	}

	@Override
	public void validateForUpdate(Object object, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception {
		// The existing Factuur object is ignored; update applies exactly the create checks to the
		// new bean.
		validateForCreate(bean, invalidatedFieldKeys, messages);
	}

	@Override
	public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
		FactuurDataBean factuur = (FactuurDataBean) bean;
		// Only status "G" adds the message. The message takes the concept number as its argument,
		// and invalidatedFieldKeys stays untouched.
		if ("G".equals(factuur.getFktStatusFactuur())) {
			String msg = ESPTranslationContext.getTranslationHelper().translate(
				"tpl-factuur-is-goedgekeurd-en-mag-dus-niet-verwijderd-worden", new Object[] {factuur.getFktConceptNummer()}, false);
			messages.add(msg);
		}
	}
}
