/*
 * Stand-in for the in-house reporting framework (not available here): a DataSource over an object
 * (or a collection), reading fields through its getters. Inside a loop a field is read from the
 * current element first, then from the enclosing loops' elements, then from the root object.
 */
package nl.quarara.esp.reporting;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

public class ObjectDataSource implements DataSource {

	private final Object object;
	private final ArrayList<Loop> loops = new ArrayList<Loop>();

	private static class Loop {
		final String identifier;
		final Iterator<?> iterator;
		Object current;

		Loop(String identifier, Iterator<?> iterator) {
			this.identifier = identifier;
			this.iterator = iterator;
		}
	}

	public ObjectDataSource(Object object) {
		this.object = object;
	}

	public Object getValue(String name) throws Exception {
		String[] path = name.trim().split("\\.");
		Object value = null;
		NoSuchFieldException missing = null;
		boolean found = false;
		for (int i = loops.size() - 1; i >= -1 && !found; i--) {
			try {
				value = getValue(i < 0 ? object : loops.get(i).current, path[0]);
				found = true;
			} catch (NoSuchFieldException e) {
				if (missing == null) missing = e;
			}
		}
		if (!found) throw missing;
		for (int i = 1; i < path.length && value != null; i++) {
			value = getValue(value, path[i]);
		}
		return value;
	}

	/**
	 * The field of the given object: a map entry, or the result of the public getter
	 * get&lt;Name&gt;/is&lt;Name&gt; (or the method &lt;name&gt;), without arguments; the name is matched
	 * ignoring case. Throws NoSuchFieldException when the object has no such field.
	 */
	public Object getValue(Object object, String name) throws Exception {
		if (object instanceof Map && ((Map<?, ?>) object).containsKey(name)) {
			return ((Map<?, ?>) object).get(name);
		}
		if (object != null) {
			for (Method method : object.getClass().getMethods()) {
				String m = method.getName();
				if (method.getParameterCount() == 0 && !Modifier.isStatic(method.getModifiers()) && method.getReturnType() != void.class
						&& (m.equalsIgnoreCase("get" + name) || m.equalsIgnoreCase("is" + name) || m.equals(name))) {
					method.setAccessible(true);
					return method.invoke(object);
				}
			}
		}
		throw new NoSuchFieldException("Field '" + name + "' not found on " + (object == null ? "null" : object.getClass().getName()));
	}

	public boolean hasNext(String identifier) throws Exception {
		identifier = identifier == null ? "" : identifier.trim();
		Loop loop = loops.isEmpty() ? null : loops.get(loops.size() - 1);
		if (loop == null || !loop.identifier.equals(identifier)) {
			Object collection;
			if (identifier.length() == 0) {
				collection = loop == null ? object : loop.current;
			} else {
				collection = getValue(identifier);
			}
			loop = new Loop(identifier, iterator(collection));
			loops.add(loop);
		}
		if (loop.iterator.hasNext()) {
			loop.current = loop.iterator.next();
			return true;
		}
		loops.remove(loops.size() - 1);
		return false;
	}

	private static Iterator<?> iterator(Object collection) {
		if (collection == null) return new ArrayList<Object>().iterator();
		if (collection instanceof Collection) return ((Collection<?>) collection).iterator();
		if (collection instanceof Iterator) return (Iterator<?>) collection;
		if (collection instanceof Map) return ((Map<?, ?>) collection).values().iterator();
		if (collection instanceof Enumeration) return java.util.Collections.list((Enumeration<?>) collection).iterator();
		if (collection.getClass().isArray()) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < Array.getLength(collection); i++) list.add(Array.get(collection, i));
			return list.iterator();
		}
		return Arrays.asList(collection).iterator();
	}
}
