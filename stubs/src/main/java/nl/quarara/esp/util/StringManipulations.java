/* Stand-in for the in-house web UI framework (not available here): string helpers. */
package nl.quarara.esp.util;

public class StringManipulations {
    public static String replace(String s, String from, String to) {
        return s == null ? null : s.replace(from, to);
    }
}
