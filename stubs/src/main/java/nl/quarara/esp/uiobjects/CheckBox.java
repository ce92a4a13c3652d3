/* Stand-in for the in-house web UI framework (not available here): a check box; its value is the checked or unchecked value. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.renderer.Html;

public class CheckBox extends InputComponent {
    private static final long serialVersionUID = 1L;
    private String checkedValue = "true";
    private String uncheckedValue = "false";

    public CheckBox(String name) { this.name = name; this.label = name; value = uncheckedValue; }
    public CheckBox(boolean checked) { setValue(checked); }
    public CheckBox(String name, String checkedValue, String uncheckedValue) {
        this(name);
        this.checkedValue = checkedValue;
        this.uncheckedValue = uncheckedValue;
        value = uncheckedValue;
    }

    public void setValue(boolean checked) { value = checked ? checkedValue : uncheckedValue; }
    public boolean getValueAsBoolean() { return checkedValue.equals(value); }
    public boolean isChecked() { return getValueAsBoolean(); }
    public void setOrientationCheckBFirst() { }

    public void setValueAsString(String v) {
        value = v != null && (v.equals(checkedValue) || v.equalsIgnoreCase("true") || v.equals("on")) ? checkedValue : uncheckedValue;
    }

    public void applyPosted(DataObject dataObject, String param) {
        setValue(dataObject.getString(param) != null);
    }

    protected void renderInput(Html h) {
        h.raw("<input type=\"checkbox\" name=\"" + Html.esc(h.inputName(this)) + "\" value=\"on\"" + (isChecked() ? " checked" : "") + (isReadonlyOnPage() ? " disabled" : "") + ">");
    }
}
