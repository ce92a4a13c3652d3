/*
 * Stand-in for the in-house web UI framework (not available here): an input. Its value is a
 * string; a post puts the value back, then the change listeners run.
 */
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.List;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.renderer.Html;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.FieldMeta;

public class InputComponent extends UIObject {
    private static final long serialVersionUID = 1L;
    String value = "";
    boolean mandatory;
    boolean readonly;
    boolean disabled;
    boolean invalid;
    boolean discardLabel;
    int length;
    int maxLength;
    final List<Object> listeners = new ArrayList<>();
    final List<Object> validators = new ArrayList<>();

    /** The input for an attribute of an object type. */
    public static InputComponent getInputComponent(AttributeMeta meta) {
        if (meta instanceof FieldMeta) return new Field((FieldMeta) meta);
        Field f = new Field(meta.getName());
        f.setLabel(meta.getTextKey());
        return f;
    }

    public String getValue() { return value == null ? "" : value; }
    public Object getWrappedValue() { return getValue(); }
    public void setValueAsString(String value) { this.value = value == null ? "" : value; }
    public void setValueAsString(Object value) { setValueAsString(value == null ? null : value.toString()); }

    public InputComponent setMandatory(boolean mandatory) { this.mandatory = mandatory; return this; }
    public boolean isMandatory() { return mandatory; }
    public void setReadonly(boolean readonly) { this.readonly = readonly; }
    public void setReadOnly(boolean readonly) { this.readonly = readonly; }
    public boolean isReadonly() { return readonly; }
    public InputComponent setDisabled(boolean disabled) { this.disabled = disabled; return this; }
    public void setDiscardLabel(boolean discardLabel) { this.discardLabel = discardLabel; }
    public InputComponent setLength(int length) { this.length = length; return this; }
    public InputComponent setMaxLength(int maxLength) { this.maxLength = maxLength; return this; }
    public InputComponent setLabelWidth(int width) { return this; }
    public void setType(String type) { }
    public void requestFocus(boolean focus) { }
    public void setInvalidTag() { invalid = true; }
    public void removeInvalidTag() { invalid = false; }
    public boolean isInvalid() { return invalid; }
    public boolean isReadonlyOnPage() { return readonly || disabled; }

    public void addOnChangeListener(EventListener listener) { listeners.add(listener); }
    public void addOnChangeListener(OnChangeListener listener) { listeners.add(listener); }
    public void addValidator(nl.quarara.esp.validators.Validator v) { validators.add(v); }
    public void addValidator(nl.quarara.vegas.input.Validator v) { validators.add(v); }

    /** Puts the posted value back (the parameter of this input on the last page). */
    public void applyPosted(DataObject dataObject, String param) throws Exception {
        String v = dataObject.getString(param);
        if (v != null) setValueAsString(v);
    }

    /** Runs the change listeners. */
    public void fireChange() throws Exception {
        for (Object l : new ArrayList<>(listeners)) {
            if (l instanceof EventListener) ((EventListener) l).event(this, getName());
            else ((OnChangeListener) l).onChange(this);
        }
    }

    /** Checks mandatory and validators; marks the input and returns a message when it fails. */
    public String validate() {
        if (hidden || isReadonlyOnPage()) return null;
        String label = Html.tr(this.label != null ? this.label : name);
        if (mandatory && getValue().trim().isEmpty()) {
            invalid = true;
            return Html.tr("msg-data-incomplete") + ": " + label;
        }
        if (getValue().trim().isEmpty()) return null;
        for (Object v : validators) {
            try {
                if (v instanceof nl.quarara.esp.validators.Validator) ((nl.quarara.esp.validators.Validator) v).validate(getValue(), label);
                else ((nl.quarara.vegas.input.Validator) v).validate(getValue(), label);
            } catch (Exception e) {
                invalid = true;
                return e.getMessage();
            }
        }
        return null;
    }

    protected void render(Html h) throws Exception {
        h.raw("<div class=\"input" + (invalid ? " invalid" : "") + "\">");
        if (!discardLabel && (label != null || name != null)) {
            h.raw("<label>").plain(label != null ? label : name).raw(mandatory ? " *" : "").raw("</label> ");
        }
        renderInput(h);
        if (invalid) h.raw(" <b>!</b>");
        h.raw("</div>\n");
    }

    protected String inputType() { return "text"; }

    protected void renderInput(Html h) throws Exception {
        String param = h.inputName(this);
        h.raw("<input type=\"" + inputType() + "\" name=\"" + Html.esc(param) + "\" value=\"" + Html.esc(getValue()) + "\"");
        if (maxLength > 0) h.raw(" maxlength=\"" + maxLength + "\"");
        if (isReadonlyOnPage()) h.raw(" readonly");
        h.raw(">");
    }
}
