/*
 * Turns a string flag into a read-only CheckBox for display, and passes any non-string value
 * through unchanged.
 */
package nl.braravel.billing.util.transformers;

import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.util.Transformer;

public class CheckBoxTransFormer implements Transformer {

	private static final long serialVersionUID = 1L;

	public CheckBoxTransFormer(){
		
	}
	
	/**
	 * @see nl.quarara.esp.util.Transformer#transform(java.lang.Object)
	 */
	public Object transform(Object object) {
		if ( object instanceof String ) {
			// Only exactly "J" gives a checked box. "j", "N", "" or any other string gives an
			// unchecked one.
			CheckBox checkBox = new CheckBox ("J".equals(object));
			checkBox.setReadonly(true);
			return checkBox;
		} else { 
			return object;
		}
	}

}
