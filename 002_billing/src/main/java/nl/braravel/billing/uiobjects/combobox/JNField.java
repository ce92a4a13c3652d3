package nl.braravel.billing.uiobjects.combobox;

import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Screen;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.WarningWindow;

/**
 * JNField
 * 
 * Yes/no selection field with the option values "J" and "N".
 */
public class JNField extends ComboBox {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept so that blank input can fall back to it in setValueAsString.
	 */
	String defaultValue;

	/**
	 * Constructor for JNField without warning messages
	 */
	public JNField(String name, String defaultVal) throws Exception {
		super(name, new String[] { "ja", "nee" }, new String[] { "J", "N" },
				defaultVal);
		defaultValue = defaultVal;

		setWidth("60");

	}

	/**
	 * Construct a ComboBox with OnChange listeners, to display warning messages
	 * when specific options are chosen
	 * 
	 * @param name
	 *            static/unique name of field (used as input key)
	 * @param defaultVal
	 *            value which will be initially selected
	 * @throws Exception
	 */
	public JNField(final String name, String defaultVal,
			final String yesWarningTextKey, final String noWarningTextKey)
			throws Exception {
		// Listeners are only added when at least one warning key is given; with both null the
		// field behaves like the two-argument constructor.
		this(name, defaultVal);
		if ((yesWarningTextKey != null) || (noWarningTextKey != null))
			// warning message when a specific option is chosen...
			addOnChangeListener(new EventListener() {
				private static final long serialVersionUID = 1L;

				@Override
				public void event(UIObject comp, String type) throws Exception {
					// At most one warning is shown per change: "J" with a yes key, or "N" with a
					// no key; other values show nothing.
					if ((yesWarningTextKey != null)
							&& "J".equals(getValue())) {
						((Screen) ESPSessionContext
								.getSessionAttribute("esp_scr&8n%"))
								.addObject(new WarningWindow(yesWarningTextKey));
					} else if ((noWarningTextKey != null)
							&& "N".equals(getValue())) {
						((Screen) ESPSessionContext
								.getSessionAttribute("esp_scr&8n%"))
								.addObject(new WarningWindow(noWarningTextKey));
					}

				}
			});
	}

	@Override
	public void setValueAsString(String value) {
		// Blank or whitespace-only input is replaced by the default value; null is passed through
		// unchanged.
		if (value != null && value.trim().length() == 0)
			value = defaultValue;
		super.setValueAsString(value);
	}
}
