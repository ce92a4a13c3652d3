/* Stand-in for the in-house web UI framework (not available here): a text input (types text, upper, password, decimal, number). */
package nl.quarara.esp.uiobjects;

import nl.quarara.vegas.meta.FieldMeta;

public class Field extends InputComponent {
    private static final long serialVersionUID = 1L;
    String type = "text";

    public Field() { }
    public Field(String name) { this.name = name; }
    public Field(FieldMeta meta) {
        this.name = meta.getName();
        this.label = meta.getTextKey();
        this.maxLength = meta.getFieldLength();
    }
    public Field(String label, String type) { this.label = label; if (type != null) this.type = type; }
    public Field(String label, String type, String name) { this(label, type); this.name = name; }
    public Field(String label, String type, String name, String value) { this(label, type, name); setValueAsString(value); }
    public Field(String label, String type, String name, String value, int length) { this(label, type, name, value); this.length = length; }

    public void setType(String type) { this.type = type; }
    public Field setLabelWidth(int width) { return this; }
    public String getType() { return type; }

    public Field setValue(String value) { setValueAsString(value); return this; }
    public Field setValue() { setValueAsString(""); return this; }
    public Field setLength(int length) { super.setLength(length); return this; }
    public Field setMaxLength(int maxLength) { super.setMaxLength(maxLength); return this; }

    public void setValueAsString(String value) {
        super.setValueAsString(value != null && "upper".equals(type) ? value.toUpperCase() : value);
    }

    protected String inputType() { return "password".equals(type) ? "password" : "text"; }
}
