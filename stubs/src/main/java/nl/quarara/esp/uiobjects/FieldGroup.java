/* Stand-in for the in-house web UI framework (not available here): a group of fields with a caption. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.renderer.Html;

public class FieldGroup extends Panel {
    private static final long serialVersionUID = 1L;

    public FieldGroup() { }
    public FieldGroup(String label, short width, int columns) { this.label = label; }

    public void add(UIObject o) { addUIObject(o); }
    public void forceBorder(boolean border) { }
    public void setLabelWidth(int width) { }

    protected void render(Html h) throws Exception {
        h.raw("<fieldset>");
        if (label != null) h.raw("<legend>").plain(label).raw("</legend>");
        renderChildren(h);
        h.raw("</fieldset>\n");
    }
}
