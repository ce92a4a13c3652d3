/*
 * Creates an Ajax renderer for a screen and publishes its configuration through a static field.
 */
package nl.braravel.billing.renderer;

import nl.quarara.esp.renderer.AjaxRenderer;
import nl.quarara.esp.servlet.Configuration;
import nl.quarara.esp.uiobjects.Screen;

public class BillingRenderer extends AjaxRenderer
{
	public static Configuration configuration;
	
	public BillingRenderer(Configuration cfg, Screen screen)
	{
		super(cfg, screen);
		
		// Every new instance overwrites this shared value, so it holds the configuration of the
		// most recently constructed renderer.
		configuration = cfg;
	}
	
}
