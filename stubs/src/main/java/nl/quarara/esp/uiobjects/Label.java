/* Stand-in for the in-house web UI framework (not available here): a text. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.renderer.Html;

public class Label extends UIObject {
    private static final long serialVersionUID = 1L;

    public Label() { }
    public Label(String label) { this.label = label; }

    protected void render(Html h) { h.raw("<span>").plain(label).raw("</span>\n"); }
}
