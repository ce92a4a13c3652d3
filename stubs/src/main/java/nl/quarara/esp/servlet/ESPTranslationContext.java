/* Stand-in for the in-house web UI framework (not available here): the translation helper and locale of the current session. */
package nl.quarara.esp.servlet;

import java.util.Locale;

import nl.quarara.esp.util.TranslationHelper;

public class ESPTranslationContext {
    private static final ThreadLocal<Locale> LOCALE = new ThreadLocal<>();

    public static void setLocale(Locale locale) { LOCALE.set(locale); }

    public static Locale getLocale() {
        Locale l = LOCALE.get();
        return l == null ? new Locale("nl", "NL") : l;
    }

    public static TranslationHelper getTranslationHelper() {
        return new TranslationHelper(getLocale());
    }
}
