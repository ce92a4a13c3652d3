/* Stand-in for the in-house web UI framework (not available here): copies the bean properties one object shares with another. */
package nl.quarara.esp.helpers;

import java.lang.reflect.Method;

import nl.quarara.esp.util.MethodInvoker;

public class BeanHelper {
    public static void copy(Object from, Object to) throws Exception {
        for (Method g : from.getClass().getMethods()) {
            String n = g.getName();
            if (g.getParameterCount() != 0 || n.equals("getClass")) continue;
            String key = n.startsWith("get") ? n.substring(3) : n.startsWith("is") ? n.substring(2) : null;
            if (key == null || key.isEmpty()) continue;
            Method s = MethodInvoker.setter(to.getClass(), Character.toLowerCase(key.charAt(0)) + key.substring(1));
            if (s != null && s.getParameterTypes()[0].isAssignableFrom(wrap(g.getReturnType()))) s.invoke(to, g.invoke(from));
        }
    }

    private static Class wrap(Class c) {
        if (!c.isPrimitive()) return c;
        return c == int.class ? Integer.class : c == long.class ? Long.class : c == boolean.class ? Boolean.class
                : c == short.class ? Short.class : c == double.class ? Double.class : c == float.class ? Float.class
                : c == char.class ? Character.class : Byte.class;
    }
}
