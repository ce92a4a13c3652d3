/* Stand-in for the in-house web UI framework (not available here): radio buttons; its value is the chosen button's value. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.renderer.Html;

public class RadioGroup extends InputComponent {
    private static final long serialVersionUID = 1L;

    public RadioGroup(String name) { this.name = name; }

    public void add(RadioButton b) {
        addUIObject(b);
        if (b.checked || value.isEmpty()) value = b.getChoice();
    }
    public String getSelectedValue() { return getValue(); }
    public void setSelectedValue(String v) { setValueAsString(v); }

    protected void renderInput(Html h) {
        String param = h.inputName(this);
        for (Object o : uiObjects) {
            RadioButton b = (RadioButton) o;
            h.raw("<label><input type=\"radio\" name=\"" + Html.esc(param) + "\" value=\"" + Html.esc(b.getChoice()) + "\""
                    + (b.getChoice().equals(getValue()) ? " checked" : "") + (isReadonlyOnPage() ? " disabled" : "") + ">").plain(b.getLabel()).raw("</label> ");
        }
    }
}
