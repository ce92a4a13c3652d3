/* Stand-in for the in-house web UI framework (not available here): bean getters and setters by attribute name; an empty value is 0 (false, blank) for a primitive, else null. */
package nl.quarara.esp.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;

public class MethodInvoker {
    public static Method getter(Class c, String key) {
        String n = Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (String p : new String[] {"get", "is"}) {
            try {
                return c.getMethod(p + n);
            } catch (NoSuchMethodException e) {
                // try the next form
            }
        }
        return null;
    }

    public static Method setter(Class c, String key) {
        String n = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method m : c.getMethods()) {
            if (m.getName().equals(n) && m.getParameterCount() == 1) return m;
        }
        return null;
    }

    public static Object invokeGetter(Object bean, String key) throws Exception {
        Method m = getter(bean.getClass(), key);
        if (m == null) throw new NoSuchMethodException(bean.getClass().getName() + "." + key);
        try {
            return m.invoke(bean);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getTargetException();
        }
    }

    /** Sets the attribute from a string value, converted to the setter's type. */
    public static void invokeSetter(Object bean, String key, Object value) throws Exception {
        Method m = setter(bean.getClass(), key);
        if (m == null) return;
        try {
            m.invoke(bean, convert(value, m.getParameterTypes()[0]));
        } catch (InvocationTargetException e) {
            throw (Exception) e.getTargetException();
        }
    }

    public static Object convert(Object value, Class t) {
        if (value == null || t.isInstance(value) && !(value instanceof String && t != String.class && t != Object.class)) return value;
        String s = value.toString().trim();
        if (t == String.class || t == Object.class) return value.toString();
        if (s.isEmpty()) return t.isPrimitive() ? (t == boolean.class ? Boolean.FALSE : t == char.class ? ' ' : convert("0", t)) : null;
        if (t == int.class || t == Integer.class) return Integer.valueOf(s);
        if (t == long.class || t == Long.class) return Long.valueOf(s);
        if (t == short.class || t == Short.class) return Short.valueOf(s);
        if (t == double.class || t == Double.class) return Double.valueOf(s.replace(',', '.'));
        if (t == float.class || t == Float.class) return Float.valueOf(s.replace(',', '.'));
        if (t == boolean.class || t == Boolean.class) return Boolean.valueOf(s.equals("J") || Boolean.parseBoolean(s));
        if (t == char.class || t == Character.class) return s.charAt(0);
        if (t == BigDecimal.class) return new BigDecimal(s.replace(',', '.'));
        if (t == BigInteger.class) return new BigInteger(s);
        if (java.util.Date.class.isAssignableFrom(t)) return toDate(s, t);
        return value;
    }

    /** A date as shown (day-month-year) or as stored (year-month-day, with a time for a timestamp). */
    private static Object toDate(String s, Class t) {
        for (String pattern : new String[] {"dd-MM-yyyy", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(pattern);
            f.setLenient(false);
            java.text.ParsePosition pos = new java.text.ParsePosition(0);
            java.util.Date d = f.parse(s, pos);
            if (d == null || pos.getIndex() < pattern.length() - 2) continue;
            if (t == java.sql.Timestamp.class) return new java.sql.Timestamp(d.getTime());
            if (t == java.sql.Date.class) return new java.sql.Date(d.getTime());
            return d;
        }
        throw new IllegalArgumentException("not a date: " + s);
    }
}
