/*
 * Chooses a row icon: only Boolean.TRUE gives "folder.png". False, null and even the string "true"
 * give "page_white.png".
 */
package nl.braravel.billing.util.transformers;

import nl.quarara.esp.uiobjects.Image;
import nl.quarara.esp.util.Transformer;

public class FolderTransFormer implements Transformer {

	public FolderTransFormer(){
		
	}
	
	/**
	 * @see nl.quarara.esp.util.Transformer#transform(java.lang.Object)
	 */
	public Object transform(Object object) {
		
		if (Boolean.TRUE.equals(object)) {
			return new Image(null, "folder.png");
		} 
		
		return new Image(null, "page_white.png");
	}

}
