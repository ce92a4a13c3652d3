/* Stand-in for the in-house web UI framework (not available here): a multi-line text input. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.renderer.Html;

public class TextArea extends Field {
    private static final long serialVersionUID = 1L;

    public TextArea() { }
    public TextArea(String name, int length, int rows) { super(name); this.length = length; this.height = rows; }

    protected void renderInput(Html h) {
        String param = h.inputName(this);
        h.raw("<textarea name=\"" + Html.esc(param) + "\" rows=\"" + Math.max(height / 20, 4) + "\" cols=\"60\"" + (isReadonlyOnPage() ? " readonly" : "") + ">")
                .raw(Html.esc(getValue())).raw("</textarea>");
    }
}
