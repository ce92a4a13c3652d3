/* Stand-in for the in-house web UI framework (not available here): a date input (dd-MM-yyyy). */
package nl.quarara.esp.uiobjects;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateSelectionField extends Field {
    private static final long serialVersionUID = 1L;

    public DateSelectionField(String name) { super(name); }

    public Field setValue(Object value) {
        setValueAsString(value);
        return this;
    }

    public void setValueAsString(Object value) {
        setValueAsString(value instanceof Date ? new SimpleDateFormat("dd-MM-yyyy").format((Date) value) : value == null ? null : value.toString());
    }
}
