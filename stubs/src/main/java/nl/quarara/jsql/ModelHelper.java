/* Stand-in for the in-house persistence framework (not available here): model names to Java names. */
package nl.quarara.jsql;

public class ModelHelper {
    /**
     * Splits the trimmed model name on every character that is no letter or digit; the first part
     * starts in lower case, every later part in upper case ("E-mail adres" gives "eMailAdres").
     */
    public static String convertToJavaFieldName(String modelName) {
        StringBuilder out = new StringBuilder();
        for (String part : modelName.trim().split("[^A-Za-z0-9]+")) {
            if (part.isEmpty()) {
                continue;
            }
            out.append(out.length() == 0 ? Character.toLowerCase(part.charAt(0)) : Character.toUpperCase(part.charAt(0)));
            out.append(part.substring(1));
        }
        return out.toString();
    }
}
