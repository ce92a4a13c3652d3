package nl.braravel.fak.helpers;

import java.lang.reflect.Field;

import com.ibm.as400.access.AS400;

import nl.braravel.billing.connection.BillingConnectionHelper;
import nl.braravel.billing.util.MethodInvoker;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.helpers.GeneralHelper;
import nl.braravel.fak.session.FAKSessionBean;

/**
 * Puts dimension values (relation numbers, accounts, cost centres, ...) in the form the host
 * stores them: a right-aligned dimension is right-aligned in its field of 9 positions, any other
 * dimension is trimmed.
 */
public class AlignDimensionsHelper {

	/**
	 * Width of the field in which a right-aligned dimension is placed.
	 */
	private static final int LENGTE = 9;

	/** The value of a dimension of this stamcode, by the session's set-up. */
	public static String opmakenDimensie(String stamcode, String waarde) throws Exception {
		FAKSessionBean sessionBean = BillingConnectionHelper.getFAKSessionBean();
		// Without a session, only D and C are right-aligned.
		boolean rechts = sessionBean != null ? sessionBean.getRechtsUitlijnenDimensie(stamcode)
				: FAKSessionBean.isRechtsUitlijnen(null, stamcode);
		return opmaken(rechts, waarde);
	}

	/** The value of a dimension of this stamcode for a program call, also without a session. */
	public static String opmakenDimensie(AS400 connection, String stamcode, String waarde) throws Exception {
		// Always uses the default rule, so here only D and C are right-aligned.
		return opmaken(FAKSessionBean.isRechtsUitlijnen(null, stamcode), waarde);
	}

	/** Every dimension field of the bean (see GeneralHelper.isStamcodeVeld) put in form. */
	public static void opmakenDimensies(Object bean) throws Exception {
		// Walks up the superclasses so inherited fields are handled too; the fields of Object are
		// skipped.
		for (Class c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			Field[] fields = c.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				String naam = fields[i].getName();
				if (fields[i].getType() == String.class && GeneralHelper.isStamcodeVeld(naam)) {
					String waarde = (String) MethodInvoker.invokeGetter(bean, naam);
					// Null or blank values are left as they are rather than put in form.
					if (waarde != null && waarde.trim().length() > 0) {
						MethodInvoker.invokeSetter(bean, naam, opmakenDimensie(GeneralHelper.getStamcode(naam), waarde));
					}
				}
			}
		}
	}

	private static String opmaken(boolean rechts, String waarde) {
		// A null value becomes "".
		if (waarde == null) {
			return "";
		}
		return rechts ? Formathelper.getRightAlignedValue(waarde, LENGTE) : waarde.trim();
	}
}
