package nl.braravel.billing.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;

import nl.braravel.fak.api.as400.adapter.PcmlAdapter;
import nl.quarara.jeelog.Log;

/**
 * MethodInvoker is a utilityclass created for the purpose of using Reflection
 * to call the GET and SET-methods of an object. Given a DataBean 
 * an adapter to an underlying database table can be populated by reflection.
 * Here GET-methods of DataBean will be called and the value of the fields
 * inside the adapter initialized
 * 
 * 	
 */
public abstract class MethodInvoker {

	/**
	 * Invoking a get-method on an object, 
	 * i.e. invoking "getUnderlyingField" to access the 
	 * field underlyingField of object.
	 * @param object the object where the get-method is invoked
	 * @param method the method that will be invoked
	 * @return output result of the method
	 * @throws Exception any kind of exception that might happen
	 */
	public static Object invokeGetter(Object object, Method method) throws Exception {
		Log.debug("Trying to invoke " + method.getName());
		// Only the method name is used; the lookup is repeated on the object's own class with no
		// parameters, and getMethod only finds public methods.
		return object.getClass().getMethod(method.getName(), null).invoke(object, null);
	}
	
	/**
	 * Invoking a get-method on an object, 
	 * i.e. invoking "getUnderlyingField" to access the 
	 * field underlyingField of object.
	 * @param object the object where the get-method is invoked
	 * @param columnName the name of the field the get-method is derived from
	 * @return output result of the method
	 * @throws Exception any kind of exception that might happen
	 */
	public static Object invokeGetter(Object object, String columnName) throws Exception {
		Log.debug("Trying to invoke " + getGetterName(columnName));
		// The getter name uppercases the first letter, so "naam" gives "getNaam". An empty name
		// throws.
		return object.getClass().getMethod(getGetterName(columnName), null).invoke(object, null);
	}
	
	/**
	 * Invoking a set-method on an object, i.e. invoking
	 * "setUnderlyingField" to set the field inside <code>object</code>
	 * 
	 * @param object the object where the set-method will be called
	 * @param columnName the name of the method-field
	 * @param value the value of the method-field
	 * @throws Exception any kind of exception that might happen
	 */
	@SuppressWarnings("unchecked")
	public static void invokeSetter(Object object, String columnName, Object value) throws Exception {
		Log.debug("Trying to invoke " + getSetterName(columnName) + " with value: " + value);
		Method method = null;
		Class []argTypes = null;
		
		// PcmlAdapter setters take BigDecimal for Integer and Long values. A missing setter is
		// only logged and skipped.
		if (object instanceof PcmlAdapter) {
			if (value instanceof Integer) {
				argTypes = new Class[]{java.math.BigDecimal.class};
				value = new java.math.BigDecimal(((Integer) value).intValue());
			} else if (value instanceof Long) {
				argTypes = new Class[]{java.math.BigDecimal.class};
				value = new java.math.BigDecimal(((Long) value).longValue());
			} else if (value instanceof Boolean) {
				argTypes = new Class[]{boolean.class};
			} else {
				// getMethod matches the exact class, so the setter must declare the value's own
				// type. A null value fails here on getClass().
				argTypes = new Class[]{value.getClass()};
			}
			try {
				method = object.getClass().getMethod(getSetterName(columnName), argTypes);
				method.invoke(object, value);
			} catch (NoSuchMethodException e) {
				Log.debug(getSetterName(columnName) + " not found in " + object.getClass().getName());
			}
		} else {
		
			// Outside adapters, primitive int and long setters are tried first, then a BigDecimal
			// setter. Any other missing setter is rethrown.
			if (value instanceof Integer) {
				argTypes = new Class[]{int.class};
			} else if (value instanceof Long) {
				argTypes = new Class[]{long.class};
			} else if (value instanceof Boolean) {
				argTypes = new Class[]{boolean.class};
			} else {
				argTypes = new Class[]{value.getClass()};
			}
			
			try {
				method = object.getClass().getMethod(getSetterName(columnName), argTypes);							
			} catch (NoSuchMethodException e) {
	 			if (value instanceof Integer) {
	 				argTypes = new Class[]{java.math.BigDecimal.class};
	 				method = object.getClass().getMethod(getSetterName(columnName), argTypes);
	 				value = new java.math.BigDecimal(((Integer) value).intValue());
	 			} else if (value instanceof Long) {
	 				argTypes = new Class[]{java.math.BigDecimal.class};
	 				method = object.getClass().getMethod(getSetterName(columnName), argTypes);
	 				value = new java.math.BigDecimal(((Long) value).longValue());
	 			} else {
	 				throw e;
	 			}
			}
			
			method.invoke(object, value);
		}
	}
	
	public static void setBeanOnAdapter(Object bean, Object adapter) throws Exception {
		// Only fields declared on the bean's own class are copied. Each one needs a public getter
		// on the bean and a setter on the adapter.
		Field[] names = bean.getClass().getDeclaredFields();
		for (int i=0; i<names.length; i++) {
			if (Modifier.isStatic(names[i].getModifiers())) continue;
			invokeSetter(adapter, names[i].getName(), invokeGetter(bean, names[i].getName()));
		}
	}
	
	public static void setObject1onObject2(Object object1, Object object2, boolean check) throws Exception {
		Method[] methods = object1.getClass().getMethods();
		for (int i=0; i<methods.length; i++) {
			// With check set, a missing setter propagates; without it, NoSuchMethodException is
			// ignored. Null getter results are never copied.
			if (check) {
				if (methods[i].getName().startsWith("get")) {
					Object value = invokeGetter(object1, methods[i]);
					if (value != null) {
						// Stripping "get" leaves, for example, "Naam" from getNaam, and
						// getSetterName turns that into setNaam.
						invokeSetter(object2, methods[i].getName().substring(3), value);
					}
				}				
			} else {
				if (methods[i].getName().startsWith("get")){
					try {
						Object value = invokeGetter(object1, methods[i]);
						if (value != null) {
							invokeSetter(object2, methods[i].getName().substring(3), value);
						}
					} catch (NoSuchMethodException e){
						//ignore..
					}
				}
			}
		}			
	}
	
	private static String getSetterName(String columnName) {
		return "set"+columnName.substring(0,1).toUpperCase()+columnName.substring(1);
	}
	
	private static String getGetterName(String columnName) {
		return "get"+columnName.substring(0,1).toUpperCase()+columnName.substring(1);
	}
}
