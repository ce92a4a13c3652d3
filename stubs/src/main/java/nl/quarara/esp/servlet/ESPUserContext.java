/* Stand-in for the in-house web UI framework (not available here): the locale of the current user. */
package nl.quarara.esp.servlet;

import java.util.Locale;

public class ESPUserContext {
    public static Locale getLocale() {
        return ESPTranslationContext.getLocale();
    }
}
