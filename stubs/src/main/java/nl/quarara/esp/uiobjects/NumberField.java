/* Stand-in for the in-house web UI framework (not available here): a number input. */
package nl.quarara.esp.uiobjects;

import nl.quarara.vegas.meta.FieldMeta;

public class NumberField extends Field {
    private static final long serialVersionUID = 1L;

    public NumberField() { type = "number"; }
    public NumberField(String name) { super(name); type = "number"; }
    public NumberField(FieldMeta meta) { super(meta); type = "number"; }
}
