/* Stand-in for the in-house web UI framework (not available here): a heading (css class "screen_name" for screen titles). */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.renderer.Html;

public class Header extends UIObject {
    private static final long serialVersionUID = 1L;

    public Header(String label, String cssClass) { this.label = label; this.cssClass = cssClass; }
    public Header(String label, Object args, boolean translate, String cssClass) {
        this.label = nl.quarara.esp.servlet.ESPTranslationContext.getTranslationHelper().translate(label, args, translate);
        this.cssClass = cssClass;
    }

    protected void render(Html h) { h.text("screen_name".equals(cssClass) ? "h1" : "h2", label); }
}
