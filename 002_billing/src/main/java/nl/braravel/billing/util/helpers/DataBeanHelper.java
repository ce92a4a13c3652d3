package nl.braravel.billing.util.helpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Copies values between beans by pairing each public no-argument getX with a setX whose parameter
 * type is exactly the same as the getter's return type.
 */
public class DataBeanHelper
{
	/**
	 * Results are cached per pair of classes in plain HashMaps; copy accesses them while holding
	 * the lock on copyEntrys.
	 */
	static final HashMap copyEntrys = new HashMap(); // key --> fromObjectClass , val --> HashMap  key  --> toObjectClass , val --> CopyEntry[]
	static final HashMap setterMaps = new HashMap(); // key --> toObjectClass , val --> HashMap  key  --> <SetterName> , val --> Setter
	static final Object[] emptyObjectArray = new Object[0];

	public static Object copy(Object from, Object to) throws Exception
	{
		CopyEntry[] entries;
		synchronized (copyEntrys)
		{
			HashMap map = (HashMap) copyEntrys.get(from.getClass());
			if (map == null)
			{
				map = new HashMap();
				copyEntrys.put(from.getClass(), map);
			}
			entries = (CopyEntry[]) map.get(to.getClass());
			if (entries == null)
			{
				entries = getCopyEntrysArray(from, to);
				map.put(to.getClass(), entries);
			}
		}
		for (int i = 0; i < entries.length; i++)
			entries[i].copy(from, to);
		return to;
	}

	public static CopyEntry[] getCopyEntrysArray(Object from, Object to) throws Exception
	{
		Method[] fromMethods = from.getClass().getMethods();

		// HashMap om ook direct van alle set methoden te voorzien
		HashMap settersMap = getSettersMap(to);

		ArrayList entries = new ArrayList();

		for (int i = 0; i < fromMethods.length; i++) // overloop alle methoden van het FROM object
		{
			Method gm = fromMethods[i];
			Method sm = (Method) settersMap.get(gm.getName()); // is er een setter die past ???
			if (sm != null && gm.getParameterTypes().length == 0 // geen parameters voor een getter
				&& gm.getReturnType() != Void.class // void kan in GetterSetter niet voorkomen
				&& sm.getParameterTypes()[0] == gm.getReturnType()) // is de set passende voor onze get
				entries.add(new CopyEntry(gm, sm));
		}

		return (CopyEntry[]) entries.toArray(new CopyEntry[entries.size()]);

	}

	private static HashMap getSettersMap(Object o)
	{
		HashMap settersMap = (HashMap) setterMaps.get(o.getClass());
		if (settersMap == null)
		{
			settersMap = new HashMap();
			Method[] toMethods = o.getClass().getMethods();
			for (int i = 0; i < toMethods.length; i++)
			{
				// bij overloading van setters blijft er per naam maar een over
				Method method = toMethods[i];
				// Setters are keyed by their matching getter name, e.g. setNaam is stored under
				// "getNaam".
				if (method.getName().startsWith("set") && method.getParameterTypes().length == 1)
					settersMap.put("get" + method.getName().substring(3), method);
			}

			setterMaps.put(o.getClass(), settersMap);
		}
		return settersMap;

	}

	private static class CopyEntry
	{
		Method getter;
		Method setter;

		public CopyEntry(Method g, Method s)
		{
			getter = g;
			setter = s;
		}

		public void copy(Object from, Object to) throws Exception
		{
			setter.invoke(to, new Object[] {getter.invoke(from, emptyObjectArray)});
		}
	}

}
