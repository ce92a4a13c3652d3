/* Stand-in for the in-house web UI framework (not available here): an icon; shown as its text, clickable when it has an action. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.renderer.Html;

public class Image extends UIObject {
    private static final long serialVersionUID = 1L;
    private final String file;
    private Action action;

    public Image(String file) { this.file = file; }
    public Image(String tooltip, String file) { this.tooltip = tooltip; this.file = file; }

    public void addAction(Action action) { this.action = action; }
    public String getFile() { return file; }

    protected void render(Html h) {
        if (action != null) {
            if (action.getLabel() == null) action.setLabel(tooltip != null ? tooltip : file);
            h.button(action);
        } else {
            h.raw("<span class=\"icon\" title=\"" + Html.esc(file) + "\">[").plain(tooltip != null ? tooltip : file).raw("]</span>");
        }
    }
}
