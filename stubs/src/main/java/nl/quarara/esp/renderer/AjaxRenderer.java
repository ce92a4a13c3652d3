/* Stand-in for the in-house web UI framework (not available here): the configured renderer; the dispatcher makes one at start with its configuration (pages are written by Html). */
package nl.quarara.esp.renderer;

import nl.quarara.esp.servlet.Configuration;
import nl.quarara.esp.uiobjects.Screen;

public class AjaxRenderer extends Renderer {
    protected final Configuration configuration;

    public AjaxRenderer(Configuration configuration, Screen screen) {
        this.configuration = configuration;
    }
}
