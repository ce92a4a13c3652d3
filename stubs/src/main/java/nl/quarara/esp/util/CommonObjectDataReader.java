/* Stand-in for the in-house web UI framework (not available here): reads bean values through their getters. */
package nl.quarara.esp.util;

public class CommonObjectDataReader implements ObjectDataReader {
    private static final long serialVersionUID = 1L;
    private final Class beanClass;

    public CommonObjectDataReader(Class beanClass) { this.beanClass = beanClass; }

    public Object getValue(Object bean, String key) throws Exception {
        if (bean instanceof java.util.Map) return ((java.util.Map) bean).get(key);
        return bean == null ? null : MethodInvoker.invokeGetter(bean, key);
    }

    public Class getType(String key) throws Exception {
        java.lang.reflect.Method m = beanClass == null ? null : MethodInvoker.getter(beanClass, key);
        return m == null ? String.class : m.getReturnType();
    }

    public Class getBeanClass() { return beanClass; }
}
