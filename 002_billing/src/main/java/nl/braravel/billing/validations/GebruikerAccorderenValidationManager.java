/*
 * Validates GebruikerAccorderenDataBean for create and update with two checks. PeriodeAfwezigVanaf
 * and PeriodeAfwezigTm must be both set or both empty, and Vanaf must not come after Tm. The
 * e-mail address must also pass MailHelper.isValidEmailAddress. The only extra mandatory key is
 * eMailadres, there are no extra read-only keys and delete performs no checks. getInstance hands
 * out a single lazily created instance.
 */
package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import nl.braravel.billing.db.GebruikerAccorderen;
import nl.braravel.billing.db.GebruikerAccorderenDataBean;
import nl.quarara.mail.MailHelper;

public class GebruikerAccorderenValidationManager extends ValidationManager {

	private static final long serialVersionUID = 1L;

	private static GebruikerAccorderenValidationManager instance = null;

	/**
	 * Default constructor
	 */
	public GebruikerAccorderenValidationManager() {
	}

	/**
	 * @return the shared instance, created on first use
	 */
	public static GebruikerAccorderenValidationManager getInstance() {

		if (instance == null) {
			instance = new GebruikerAccorderenValidationManager();
		}

		return instance;
	}

	@Override
	public Set getExtraMandatoryKeysForCreate() {
		// A new set is built per call and also serves update through
		// getExtraMandatoryKeysForUpdate.
		HashSet set = new HashSet();
		
		set.add("eMailadres");
		
		return set;
	}

	@Override
	public Set getExtraMandatoryKeysForUpdate() {
		return getExtraMandatoryKeysForCreate();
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

		return new GebruikerAccorderenDataBean();
	}

	@Override
	public Object getBean(Object object) throws Exception {
		
		// A GebruikerAccorderen yields its data bean. Any other value is cast, so null passes
		// through and other types throw ClassCastException.
		if (object instanceof GebruikerAccorderen) {
			return ((GebruikerAccorderen)object).getGebruikerAccorderenDataBean();
		} else {
			return (GebruikerAccorderenDataBean) object;
		}
	}

	@Override
	public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
		
		GebruikerAccorderenDataBean gebruikerAccorderen = (GebruikerAccorderenDataBean) bean;

		
		// The three branches are exclusive. With one date missing, only the empty field is
		// flagged. With both present and Vanaf after Tm, both fields are flagged with
		// "msg-periode-vanaf-tm-niet-geldig". Equal dates pass because after is strict.
		if ((gebruikerAccorderen.getPeriodeAfwezigVanaf() != null) && (gebruikerAccorderen.getPeriodeAfwezigTm() == null) ) {
			// Message keys are added untranslated, unlike FactuurValidationManager, which
			// translates its mandatory-field messages.
			messages.add("msg-periode-vanaf-tm-niet-beide-gevuld");
			invalidatedFieldKeys.add("periodeAfwezigTm");
		} else if ((gebruikerAccorderen.getPeriodeAfwezigVanaf() == null) && (gebruikerAccorderen.getPeriodeAfwezigTm() != null) ) {
				messages.add("msg-periode-vanaf-tm-niet-beide-gevuld");
				invalidatedFieldKeys.add("periodeAfwezigVanaf");
		} else if (((gebruikerAccorderen.getPeriodeAfwezigVanaf() != null) && (gebruikerAccorderen.getPeriodeAfwezigTm() != null))
				&& (gebruikerAccorderen.getPeriodeAfwezigVanaf().after(gebruikerAccorderen.getPeriodeAfwezigTm())) ) { 
			messages.add("msg-periode-vanaf-tm-niet-geldig");
			invalidatedFieldKeys.add("periodeAfwezigTm");
			invalidatedFieldKeys.add("periodeAfwezigVanaf");
		}
		
		// The e-mail check runs whatever the period outcome, so one call can add two messages and
		// up to three field keys.
		if (!MailHelper.isValidEmailAddress(gebruikerAccorderen.getEMailadres())) {
			messages.add("esp-emailaddress-not-valid");
			invalidatedFieldKeys.add("eMailadres");
		}
	}

	@Override
	public void validateForUpdate(Object object, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
		GebruikerAccorderenDataBean gebruikerAccorderen = (GebruikerAccorderenDataBean) bean;
		
		// Update ignores the existing object and applies the create checks to the new bean.
		validateForCreate(gebruikerAccorderen, invalidatedFieldKeys, messages);
	}

	@Override
	public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
		GebruikerAccorderenDataBean gebruikerAccorderen = (GebruikerAccorderenDataBean) bean;
	}
}
