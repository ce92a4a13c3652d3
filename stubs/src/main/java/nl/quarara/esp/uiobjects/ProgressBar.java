/* Stand-in for the in-house web UI framework (not available here): a progress indication, shown as "from / to". */
package nl.quarara.esp.uiobjects;

public class ProgressBar extends UIObject {
    private static final long serialVersionUID = 1L;
    private int from;
    private int to;

    public ProgressBar(boolean showText, boolean animate) { }
    public void setProgressFromTo(int from, int to) { this.from = from; this.to = to; }

    protected void render(nl.quarara.esp.renderer.Html h) { h.raw("<p>" + from + " / " + to + "</p>\n"); }
}
