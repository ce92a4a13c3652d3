/*
 * Supplies the ValidationManager hooks for AdministratieDataBean. It defines six extra mandatory
 * field keys shared by create and update, and no extra read-only keys. It creates a new bean or
 * extracts one from an Administratie, and its validate methods only cast the bean. getInstance
 * hands out a single lazily created instance.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.fak.verzorgingsgebied.db.Administratie;
import nl.braravel.fak.verzorgingsgebied.db.AdministratieDataBean;

public class AdministratieValidationManager extends ValidationManager {

	private static final long serialVersionUID = 1L;

	private static AdministratieValidationManager instance = null;
	
	/**
	 * Default constructor
	 */
	public AdministratieValidationManager() {
	}
	
	/**
	 * @return the shared instance, created on first use
	 */
	public static AdministratieValidationManager getInstance() {

		if (instance == null) {
			instance = new AdministratieValidationManager();
		}
		
		return instance;
	}
	
	@Override
	public Set getExtraMandatoryKeysForCreate() {

		// A new set is built on every call, so a caller that modifies it does not change later
		// results, including the update hook that delegates here.
		HashSet set = new HashSet();
		
		set.add("admAdministratieNummer");
		set.add("admAutomNumDefVerw");
		set.add("admAutomNumConcept");

		set.add("admHistorieVerwijderen");
		set.add("admGebrGrpOmsInBoek");
		set.add("admPlaatsKlantKateg");
		
		return set;
	}

	@Override
	public Set getExtraMandatoryKeysForUpdate() {
		
		return getExtraMandatoryKeysForCreate();
	}

	@Override
	public Set getExtraReadOnlyKeysForUpdate() {
		// Both read-only hooks return null rather than an empty set.
		return null;
	}

	@Override
	public Set getExtraReadOnlyKeysForCreate() {
		return null;
	}

	@Override
	public Object getBean() throws Exception {

		return new AdministratieDataBean();
	}

	@Override
	public Object getBean(Object object) throws Exception {
		// Only an Administratie is accepted; any other type throws ClassCastException.
		return ((Administratie) object).getAdministratieDataBean();
	}

	@Override
	public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
		// Each validate method only casts, so a bean of the wrong type throws ClassCastException,
		// and no field keys or messages are ever added.
		AdministratieDataBean administratie = (AdministratieDataBean) bean;
	}

	@Override
	public void validateForUpdate(Object object, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
		AdministratieDataBean administratie = (AdministratieDataBean) bean;
	}

	@Override
	public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
		AdministratieDataBean administratie = (AdministratieDataBean) bean;
	}
}
