/* Stand-in for the in-house web UI framework (not available here): shows a byte count in KB/MB. */
package nl.quarara.esp.util;

public class SizeTransFormer implements Transformer {
    private static final long serialVersionUID = 1L;

    public Object transform(Object value) {
        if (!(value instanceof Number)) return value;
        long n = ((Number) value).longValue();
        return n < 1024 ? n + " B" : n < 1024 * 1024 ? (n / 1024) + " KB" : (n / (1024 * 1024)) + " MB";
    }
}
