/* Stand-in for the in-house web UI framework (not available here): a select box; option texts are text keys. */
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.List;

import nl.quarara.esp.renderer.Html;

public class ComboBox extends InputComponent {
    private static final long serialVersionUID = 1L;
    final List<Option> options = new ArrayList<>();
    private String defaultValue;

    public ComboBox() { }
    public ComboBox(String name) { this.name = name; this.label = name; }
    public ComboBox(String name, String[] optionTexts, String[] optionValues, String defaultValue) {
        this(name);
        for (int i = 0; i < optionValues.length; i++) addOption(new Option(optionTexts[i], optionValues[i]), false);
        this.defaultValue = defaultValue;
        if (defaultValue != null) value = defaultValue;
    }

    public ComboBox addOption(String text, String value) { return addOption(new Option(text, value), false); }
    public ComboBox addOption(String text, String value, boolean selected) { return addOption(new Option(text, value), selected); }
    public ComboBox addOption(Option option, boolean selected) {
        options.add(option);
        if (selected || (options.size() == 1 && (value == null || value.isEmpty()))) value = option.getValue();
        return this;
    }

    /** Puts an option at a position. */
    public void addUIObject(int index, Object o) {
        if (o instanceof Option) options.add(Math.min(index, options.size()), (Option) o);
        else super.addUIObject(index, o);
    }

    public void removeOption(Option option) { options.remove(option); }

    /** A posted empty option is picked as is (a search box's "no choice"). */
    public void applyPosted(nl.quarara.esp.dataobject.DataObject dataObject, String param) throws Exception {
        if ("".equals(dataObject.getString(param)) && getOptionByValue("") != null) value = "";
        else super.applyPosted(dataObject, param);
    }
    public Option getOptionByValue(String v) {
        for (Option o : options) if (o.getValue() != null && o.getValue().equals(v)) return o;
        return null;
    }
    public List<Option> getOptions() { return options; }
    public String getSelectedOptionValue() { return getValue(); }
    public void setSelectedOptionValue(String v) { setValueAsString(v); }
    public void setSelectedOptionValue(String v, boolean fire) { setValueAsString(v); }
    public String getDefaultOptionValue() { return defaultValue; }
    public int getSelectedIndex() {
        for (int i = 0; i < options.size(); i++) if (options.get(i).getValue().equals(getValue())) return i;
        return -1;
    }
    public String getText() {
        Option o = getOptionByValue(getValue());
        return o == null ? "" : Html.tr(o.getLabel());
    }
    public void setValueAsString(String v) { super.setValueAsString(v); }

    protected void renderInput(Html h) {
        h.raw("<select name=\"" + Html.esc(h.inputName(this)) + "\"" + (isReadonlyOnPage() ? " disabled" : "") + ">");
        for (Option o : options) {
            h.raw("<option value=\"" + Html.esc(o.getValue()) + "\"" + (o.getValue().equals(getValue()) ? " selected" : "") + ">").plain(o.getLabel()).raw("</option>");
        }
        h.raw("</select>");
    }
}
