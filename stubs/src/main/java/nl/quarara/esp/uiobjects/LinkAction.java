/* Stand-in for the in-house web UI framework (not available here): a menu item that is a plain link. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.renderer.Html;

public class LinkAction extends Action {
    private static final long serialVersionUID = 1L;
    private String url;

    public LinkAction(String label, String url) { super(label); this.url = url; }
    public void setURL(String url) { this.url = url; }

    protected void render(Html h) {
        h.raw("<a href=\"" + Html.esc(url) + "\">").plain(getLabel()).raw("</a>\n");
    }
}
