/*
 * Supplies the ValidationManager hooks for FactuurregelDataBean. It defines one extra mandatory
 * key and two read-only keys, with each set shared by create and update. getBean accepts several
 * input types. Create and update validation is delegated entirely to
 * ApiHelper.controleerFactuurregelenSetBerekendBedrag. getInstance hands out a single lazily
 * created instance.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.fak.api.ApiHelper;
import nl.braravel.fak.verzorgingsgebied.db.Factuurregel;
import nl.braravel.fak.verzorgingsgebied.db.FactuurregelDataBean;

public class FactuurregelValidationManager extends ValidationManager {

	private static final long serialVersionUID = 1L;

	private static FactuurregelValidationManager instance = null;

	/**
	 * Default constructor
	 */
	public FactuurregelValidationManager() {
	}

	/**
	 * @return the shared instance, created on first use
	 */
	public static FactuurregelValidationManager getInstance() {

		if (instance == null) {
			instance = new FactuurregelValidationManager();
		}

		return instance;
	}

	@Override
	public Set getExtraMandatoryKeysForCreate() {

		// Key sets are rebuilt on every call, so each caller gets an independent set for both
		// create and update.
		HashSet set = new HashSet();

		set.add("fktRRekening");
		
		return set;
	}

	@Override
	public Set getExtraMandatoryKeysForUpdate() {

		return getExtraMandatoryKeysForCreate();
	}

	@Override
	public Set getExtraReadOnlyKeysForUpdate() {
		return getExtraReadOnlyKeysForCreate();
	}

	@Override
	public Set getExtraReadOnlyKeysForCreate() {
		HashSet set = new HashSet();
		
		set.add("fktConceptNummer");
		set.add("fktRNummer");
		
		return set;
	}

	@Override
	public Object getBean() throws Exception {
		return new FactuurregelDataBean();
	}

	@Override
	public Object getBean(Object object) throws Exception {
		// A Factuurregel yields its data bean, and a data bean is returned as itself. Any other
		// value, including null, comes back unchanged and only fails later, at the cast in a
		// validate method.
		if (object instanceof Factuurregel) {
			return ((Factuurregel)object).getFactuurregelDataBean();
		} else if (object instanceof FactuurregelDataBean) {
			return (FactuurregelDataBean) object;
		} else { 
			return object;
		}
	}

	@Override
	public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception {
		FactuurregelDataBean factuurregelDataBean = (FactuurregelDataBean) bean;

		// Unlike FactuurValidationManager, this method does not walk the mandatory keys. Neither
		// list is passed on, so it never adds keys or messages, and any exception from ApiHelper
		// reaches the caller.
		ApiHelper.controleerFactuurregelenSetBerekendBedrag(factuurregelDataBean);
	}

	@Override
	public void validateForUpdate(Object object, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception {
		// Update ignores the existing object and runs the create path on the new bean.
		validateForCreate(bean, invalidatedFieldKeys, messages);
	}

	@Override
	public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
		
		// Delete only casts the bean, so anything other than a FactuurregelDataBean throws
		// ClassCastException.
		FactuurregelDataBean factuurregel = (FactuurregelDataBean) bean;
	}
}
