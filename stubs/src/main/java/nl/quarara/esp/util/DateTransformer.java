/* Stand-in for the in-house web UI framework (not available here): shows a date (or millis) as dd-MM-yyyy HH:mm. */
package nl.quarara.esp.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTransformer implements Transformer {
    private static final long serialVersionUID = 1L;

    public Object transform(Object value) {
        if (value instanceof Number) value = new Date(((Number) value).longValue());
        return value instanceof Date ? new SimpleDateFormat("dd-MM-yyyy HH:mm").format((Date) value) : value;
    }
}
