/* Stand-in for the in-house persistence framework (not available here): reads and writes an object's fields by name. */
package nl.quarara.jsql.sql;

import java.lang.reflect.Field;

public class AttributeAccessor {
    public Object getObjectAttribute(Object object, String attribute) throws Exception {
        return field(object, attribute).get(object);
    }

    public void setAttribute(Object object, String attribute, Object value) throws Exception {
        field(object, attribute).set(object, value);
    }

    private static Field field(Object object, String attribute) throws NoSuchFieldException {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(attribute);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(attribute + " in " + object.getClass().getName());
    }
}
