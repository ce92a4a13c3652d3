package nl.braravel.fak.helpers;

import java.lang.reflect.Method;

import nl.braravel.billing.util.MethodInvoker;

/**
 * Maps invoice header fields onto an invoice line: each header attribute fkt<X> goes to the line
 * attribute fktR<X> where the line has one (e.g. fktRekening to fktRRekening).
 */
public class FieldMapHelper {

	public static void mapFields(Object factuur, Object factuurregel) throws Exception {
		Method[] methods = factuur.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			String name = methods[i].getName();
			// Only public getters without parameters. substring(6) drops "getFkt", for example
			// getFktRekening gives "Rekening".
			if (name.startsWith("getFkt") && methods[i].getParameterTypes().length == 0) {
				String target = "fktR" + name.substring(6);
				// The line needs a public setter whose parameter type is exactly the getter's
				// return type, else the field is skipped.
				if (hasSetter(factuurregel, target, methods[i].getReturnType())) {
					MethodInvoker.invokeSetter(factuurregel, target, methods[i].invoke(factuur));
				}
			}
		}
	}

	private static boolean hasSetter(Object object, String attribute, Class type) {
		try {
			object.getClass().getMethod("set" + attribute.substring(0, 1).toUpperCase() + attribute.substring(1), type);
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}
}
