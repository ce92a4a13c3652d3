/*
 * Stand-in for the in-house web UI framework (not available here): texts by key from properties
 * files (classpath "textcodes/texts[_lang].properties" and the base paths added); a key without
 * a text is returned as it is. Arguments replace {0}, {1}, ...
 */
package nl.quarara.esp.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class TranslationHelper implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final List<String> BASE_PATHS = new ArrayList<>();
    private final Locale locale;
    private transient Properties texts;

    public TranslationHelper(Locale locale) {
        this.locale = locale == null ? new Locale("nl") : locale;
    }

    public static synchronized void addBasePath(String path) {
        if (path != null && !BASE_PATHS.contains(path)) BASE_PATHS.add(path);
    }

    private synchronized Properties texts() {
        if (texts == null) {
            texts = new Properties();
            String[] names = {"texts.properties", "texts_" + locale.getLanguage() + ".properties"};
            for (String n : names) {
                try (InputStream in = TranslationHelper.class.getClassLoader().getResourceAsStream("textcodes/" + n)) {
                    if (in != null) texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                } catch (Exception e) {
                    // no texts from here
                }
                for (String base : BASE_PATHS) {
                    File f = new File(base, n);
                    if (f.isFile()) {
                        try (InputStream in = new FileInputStream(f)) {
                            texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                        } catch (Exception e) {
                            // unreadable file: keys stay keys
                        }
                    }
                }
            }
        }
        return texts;
    }

    public String translate(String key) {
        if (key == null) return null;
        String t = texts().getProperty(key.trim());
        return t == null ? key : t;
    }

    public String translate(String key, Object arg) {
        return translate(key, arg, false);
    }

    public String translate(String key, Object[] args) {
        return translate(key, args, false);
    }

    public String translate(String key, Object arg, boolean translateArgs) {
        return translate(key, arg instanceof Object[] ? (Object[]) arg : new Object[] {arg}, translateArgs);
    }

    public String translate(String key, Object[] args, boolean translateArgs) {
        String text = translate(key);
        if (args == null) return text;
        boolean placed = false;
        StringBuilder rest = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            String a = args[i] == null ? "" : translateArgs ? translate(args[i].toString()) : args[i].toString();
            if (text.contains("{" + i + "}")) {
                text = text.replace("{" + i + "}", a);
                placed = true;
            } else {
                rest.append(rest.length() == 0 ? "" : ", ").append(a);
            }
        }
        return placed || rest.length() == 0 ? text : text + ": " + rest;
    }

    public String translateFirstToUpper(String key) {
        String t = translate(key);
        return t == null || t.isEmpty() ? t : Character.toUpperCase(t.charAt(0)) + t.substring(1);
    }

    public Locale getLocale() { return locale; }
}
