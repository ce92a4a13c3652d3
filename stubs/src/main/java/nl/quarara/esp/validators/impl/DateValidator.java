/* Stand-in for the in-house web UI framework (not available here): accepts an empty value or a date dd-MM-yyyy. */
package nl.quarara.esp.validators.impl;

import java.text.SimpleDateFormat;

import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.esp.validators.Validator;

public class DateValidator implements Validator {
    private static final long serialVersionUID = 1L;

    public void validate(String value, String label) throws Exception {
        if (value == null || value.trim().isEmpty()) return;
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
        f.setLenient(false);
        try {
            f.parse(value.trim());
        } catch (Exception e) {
            throw new UserErrorMessage("msg-invalid-date");
        }
    }
}
