/*
 * Shows a configured icon, optionally with hover text and an attached Action, only for flag values
 * that count as true. The constructors fix the icon settings, and each transform call builds a new
 * Image from them.
 */
package nl.braravel.billing.util.transformers;

import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Image;
import nl.quarara.esp.util.Transformer;

public class ImageTransFormer implements Transformer {

	private static final long serialVersionUID = 1L;
	private String iconSrc;
	private String hoverText;
	private Action action;

	public ImageTransFormer(String iconSrc) {
		this.iconSrc = iconSrc;
	}

	public ImageTransFormer(String hoverText, String iconSrc) {
		this.hoverText = hoverText;
		this.iconSrc = iconSrc;
	}
	
	public ImageTransFormer(String hoverText, String iconSrc, Action action) {
		this(hoverText, iconSrc);
		this.action = action;
	}

	/**
	 * @see nl.quarara.esp.util.Transformer#transform(java.lang.Object)
	 */
	public Object transform(Object object) {
		
		// Only "J", the string "true" and Boolean.TRUE pass. Anything else, including null (which
		// String.valueOf turns into "null"), yields null.
		if (!"J".equals(object) && !String.valueOf(object).equals("true")) {
			return null;
		}
		
		Image image = new Image(hoverText, iconSrc);
		if (action != null) {
			image.addAction(action);
		}
		return image;
	}

}
