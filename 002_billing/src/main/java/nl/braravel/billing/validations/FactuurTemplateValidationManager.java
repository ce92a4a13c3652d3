/*
 * Supplies the ValidationManager hooks for FactuurTemplateDataBean with no extra mandatory or
 * read-only keys, so all four key-set hooks return null. getBean builds a new bean or extracts one
 * from a FactuurTemplate, and the validate methods only cast their argument. getInstance hands out
 * a single lazily created instance.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Set;

import nl.braravel.billing.db.FactuurTemplate;
import nl.braravel.billing.db.FactuurTemplateDataBean;

@SuppressWarnings({"unused", "rawtypes", "unchecked"})
public class FactuurTemplateValidationManager extends ValidationManager {

	private static final long serialVersionUID = 1L;
	private static FactuurTemplateValidationManager instance = null;
	
	/**
	 * Default constructor
	 */
	public FactuurTemplateValidationManager() {
	}
	
	/**
	 * @return the shared instance, created on first use
	 */
	public static FactuurTemplateValidationManager getInstance() {

		if (instance == null) {
			instance = new FactuurTemplateValidationManager();
		}
		
		return instance;
	}

	@Override
	public Set getExtraMandatoryKeysForCreate() {
		return null;
	}

	@Override
	public Set getExtraMandatoryKeysForUpdate() {
		return null;
	}

	@Override
	public Set getExtraReadOnlyKeysForUpdate() {
		return null;
	}

	@Override
	public Set getExtraReadOnlyKeysForCreate() {
		return null;
	}

	@Override
	public Object getBean() throws Exception {
		return new FactuurTemplateDataBean();
	}

	@Override
	public Object getBean(Object object) throws Exception {
		// A FactuurTemplate yields its own data bean. Anything else is cast to
		// FactuurTemplateDataBean, so null passes through as null and other types throw
		// ClassCastException.
		if (object instanceof FactuurTemplate) {
			return ((FactuurTemplate)object).getFactuurTemplateDataBean();
		} 

		return (FactuurTemplateDataBean) object;
	}

	@Override
	public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
		// The cast is the only check: a bean of another type throws ClassCastException, and no
		// field keys or messages are ever added.
		FactuurTemplateDataBean project = (FactuurTemplateDataBean) bean;
	}

	@Override
	public void validateForUpdate(Object object, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
		
		FactuurTemplateDataBean project = (FactuurTemplateDataBean) bean;
	}

	@Override
	public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
		FactuurTemplateDataBean project = (FactuurTemplateDataBean) bean;
	}

}
