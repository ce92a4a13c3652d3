/* Stand-in for the in-house web UI framework (not available here): texts by key (see TranslationHelper). */
package nl.quarara.esp.language;

import java.io.Serializable;

import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.util.TranslationHelper;

public class LanguageHelper implements Serializable {
    private static final long serialVersionUID = 1L;

    public static String getString(String key) {
        return ESPTranslationContext.getTranslationHelper().translate(key);
    }

    /** Adds a folder (or folders) the text files are read from. */
    public void addBasePaths(Object paths) {
        if (paths instanceof String[]) for (String p : (String[]) paths) TranslationHelper.addBasePath(p);
        else if (paths != null) TranslationHelper.addBasePath(paths.toString());
    }
}
