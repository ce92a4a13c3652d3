/* Stand-in for the in-house web UI framework (not available here): a paragraph of text. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.renderer.Html;

public class Paragraph extends UIObject {
    private static final long serialVersionUID = 1L;
    private final boolean translate;

    public Paragraph(String text) { this(text, null, true); }
    public Paragraph(Object text, String cssClass, boolean translate) { this.label = text; this.cssClass = cssClass; this.translate = translate; }

    public void setBorder(boolean border) { }
    public void setBackgroundColor(String color) { }

    protected void render(Html h) {
        h.raw("<p>").raw(translate ? Html.esc(Html.tr(label)) : String.valueOf(label)).raw("</p>\n");
    }
}
