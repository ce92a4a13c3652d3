/* Stand-in for the in-house web UI framework (not available here): a separator line. */
package nl.quarara.esp.uiobjects;

public class Separator extends UIObject {
    private static final long serialVersionUID = 1L;

    protected void render(nl.quarara.esp.renderer.Html h) { h.raw("<hr>\n"); }
}
