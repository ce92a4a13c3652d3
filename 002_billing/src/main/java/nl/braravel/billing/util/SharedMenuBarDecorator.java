/*
 * Implements Decorator with a decorate method that leaves its argument untouched.
 */
package nl.braravel.billing.util;

import nl.quarara.esp.util.Decorator;

public class SharedMenuBarDecorator implements Decorator {

	private static final long serialVersionUID = 1L;

	// intentionally left empty
	public void decorate(Object object) {
	}
}
