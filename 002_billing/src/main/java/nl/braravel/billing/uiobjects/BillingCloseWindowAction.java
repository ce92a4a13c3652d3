package nl.braravel.billing.uiobjects;

import nl.quarara.esp.uiobjects.CloseWindowAction;
import nl.quarara.esp.uiobjects.Window;

public class BillingCloseWindowAction
		extends CloseWindowAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new <f>BillingCloseWindowAction</f> instance.
	 * @param window
	 */
	public BillingCloseWindowAction(Window window) {
		this(window, "annuleren", "cancel.png");
	}

	/**
	 * Creates a new <f>BillingCloseWindowAction</f> instance.
	 * @param window
	 */
	public BillingCloseWindowAction(Window window, String label) {
		// A null icon means no icon is set.
		this(window, label, null);
	}

	/**
	 * Creates a new <f>BillingCloseWindowAction</f> instance.
	 * @param window
	 */
	public BillingCloseWindowAction(Window window, String label, String icon) {
		super(window);
		this.setLabel(label);
		if (icon != null) {
			setIcon(icon);
		}
	}

}
