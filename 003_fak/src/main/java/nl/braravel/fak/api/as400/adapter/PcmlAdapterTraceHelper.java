/*
 * Prints, for use from a debugger watch, the values held in a PcmlAdapter's program call document
 * by reading private fields through reflection. printBuffer follows the adapter's pcml field to
 * the document's m_pcmlDoc and its m_hash table, sorts the entries by key, and for each qualifying
 * entry calls the element's non-public getValue. That call is made either without arguments or
 * once per index through a reflectively built PcmlDimensions. getField does the field lookup for
 * each step, and a missing link along the chain ends printing silently.
 */
package nl.braravel.fak.api.as400.adapter;

import com.ibm.as400.data.ProgramCallDocument;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Helperclass voor het debuggen van PcmlAdapters in de debugger.
 * Maak nieuwe watches aan voor de volgende aanroepen, bijvoorbeeld:
 * nl.braravel.fak.api.as400.adapter.PcmlAdapterTraceHelper.printBuffer(this)
 */
public class PcmlAdapterTraceHelper {
	
	/**
	 * Laat alle velden voor de adapter zien.
	 * @param api waarvan alle velden weergegeven moeten worden.
	 */
	public static void printBuffer(PcmlAdapter api) {
        try {
        	// One-element index array handed to each PcmlDimensions built below; the same array
        	// object is passed each time and only its first slot changes.
        	int[] indices = { 0 };
        	// PcmlDimensions is loaded through the class loader of ProgramCallDocument; a missing
        	// class throws ClassNotFoundException, which the outer handler prints.
        	Class pcmlDimensionsClass = ProgramCallDocument.class.getClassLoader().
                    											loadClass("com.ibm.as400.data.PcmlDimensions");
        	if(pcmlDimensionsClass == null) {
        		return;
        	}
        	
        	// getDeclaredConstructor also finds non-public constructors, and setAccessible lets
        	// newInstance call it regardless of access.
        	Constructor constructor = pcmlDimensionsClass.getDeclaredConstructor(int[].class);
        	if(constructor == null) {
        		return;
        	}
        	constructor.setAccessible(true);
        	
        	// Each step of this chain reads a field by name; a null at any step, because the field
        	// is absent or unset, ends the method without output.
        	ProgramCallDocument pcml = (ProgramCallDocument) getField(api, "pcml", ProgramCallDocument.class);
        	if(pcml == null) {
        		return;
        	}
        	
        	Object m_pcmlDoc = getField(pcml, "m_pcmlDoc", null);
        	if(m_pcmlDoc == null) {
        		return;
        	}
        	
        	Hashtable m_hash = (Hashtable) getField(m_pcmlDoc, "m_hash", Hashtable.class);
        	if(m_hash == null) {
        		return;
        	}
        	
        	// Copying into a TreeMap orders the output by the keys' natural ordering, which
        	// requires the keys to be mutually comparable.
        	TreeMap treeMap = new TreeMap(m_hash);
        	for(Iterator iter = treeMap.entrySet().iterator(); iter.hasNext(); ) {
        		Map.Entry entry = (Map.Entry) iter.next();
        		String key = String.valueOf(entry.getKey());
        	
        		// Only keys with at least two dots and not starting with a dot are printed:
        		// "a.b.c" passes (first dot at 1, last at 3), while "a.b" (one dot) and ".a.b"
        		// (first dot at 0) are skipped.
        		if(key.indexOf('.') > 0 && key.indexOf('.') != key.lastIndexOf('.')) {
        			Object element = entry.getValue();
        			Method method = null;
        			// The no-argument getValue is tried first; any failure, whether
        			// NoSuchMethodException or an exception thrown by the call, falls through to
        			// the indexed variant.
        			try {
        				method = element.getClass().getDeclaredMethod("getValue");
        				method.setAccessible(true);
        				Object result = method.invoke(element);
        				if(result instanceof String) {
        					result = "'" + result + "'";
        				}
    	        		System.out.println(entry.getKey() + " = " + result);
        			} catch(Exception e) {
        				try {
        					// Indexed form: getValue taking a PcmlDimensions, called for index 0,
        					// 1, 2 and so on, with the results printed comma-separated on one
        					// line.
        					method = element.getClass().getDeclaredMethod("getValue", pcmlDimensionsClass);
		        			method.setAccessible(true);
		        			indices[0] = 0;
		        			System.out.print(entry.getKey() + " = ");
		        			do {
		        				try {
		    	        			// The first index whose call throws ends the line and the
		    	        			// loop; if none throws, printing stops after index 499 with no
		    	        			// trailing newline.
		    	        			Object result = method.invoke(element, constructor.newInstance(new Object[] { indices }));
		    	        			if(indices[0] > 0) 
		    	        				System.out.print(", ");
		    	        			if(result instanceof String) {
		            					result = "'" + result + "'";
		            				}
		    	        			System.out.print(result);
		    	        			indices[0]++;
		    	        		} catch(Exception ex2) {
		    	        			System.out.println();
		    	        			break;
		    	        		}
		        			} while(indices[0] < 500);
        				} catch(NoSuchMethodException e2) {
        				} catch(Exception e2) {
        				}
        			}
        		}
        	}
        } catch(Exception e) {
        	// Failures outside the per-entry handlers are printed and swallowed, so the caller
        	// never sees an exception.
        	e.printStackTrace();
        }
	}
	
	
	/**
	 * Searches the runtime class and then each superclass, stopping before Object, for the first
	 * declared field with the given name whose type is assignable to type (null accepts any type);
	 * returns its value after making it accessible, or null when none matches.
	 */
	private static Object getField(Object object, String name, Class type) throws Exception {
		Class clss = object.getClass();
		Field field = null;
		while(field == null && Object.class != clss) {
			final Field[] fields = clss.getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				if (name.equals(fields[i].getName())
						&& (type == null || type.isAssignableFrom(fields[i].getType()))) {
					field = fields[i];
					break;
				}
			}
			clss = clss.getSuperclass();
		}
		if (field != null) {
			field.setAccessible(true);
			return field.get(object);
		} else {
			return null;
		}
	}
}
