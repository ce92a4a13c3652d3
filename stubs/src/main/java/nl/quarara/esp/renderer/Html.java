/*
 * Stand-in for the in-house web UI framework (not available here): writes the UI object tree as
 * plain HTML and remembers which inputs, actions and table rows it wrote, so a posted form can be
 * applied back to the tree.
 */
package nl.quarara.esp.renderer;

import nl.quarara.esp.servlet.ESPState;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.InputComponent;

public class Html {
    private final StringBuilder sb = new StringBuilder();
    private final ESPState state;

    public Html(ESPState state) {
        this.state = state;
    }

    public static String esc(Object o) {
        if (o == null) return "";
        String s = o.toString();
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    /** The text of a key, or the value itself when it is no known key. */
    public static String tr(Object o) {
        if (o == null) return "";
        return ESPTranslationContext.getTranslationHelper().translate(o.toString());
    }

    public Html raw(String s) { sb.append(s); return this; }

    public Html open(String tag, String cssClass) {
        sb.append('<').append(tag);
        if (cssClass != null) sb.append(" class=\"").append(esc(cssClass)).append('"');
        sb.append('>');
        return this;
    }

    public Html close(String tag) { sb.append("</").append(tag).append(">\n"); return this; }

    public Html text(String tag, Object key) {
        sb.append('<').append(tag).append('>').append(esc(tr(key))).append("</").append(tag).append(">\n");
        return this;
    }

    public Html plain(Object key) { sb.append(esc(tr(key))); return this; }

    /** A submit button for the action; the form posts action=&lt;its id&gt;. */
    public Html button(Action a) {
        return button(a, "action", state.register(a));
    }

    public Html button(Action a, String param, String value) {
        String text = a.getLabel() != null ? tr(a.getLabel()) : a.getName() != null ? tr(a.getName()) : "...";
        sb.append("<button type=\"submit\" name=\"").append(param).append("\" value=\"").append(esc(value)).append('"');
        if (!a.isEnabled()) sb.append(" disabled");
        sb.append('>').append(esc(text)).append("</button>\n");
        return this;
    }

    /** The request parameter name of an input component (its field name when free). */
    public String inputName(InputComponent ic) {
        if (readOnly > 0) return "ro_" + ic.getId();
        return state.register(ic);
    }

    private int readOnly;

    /** Inside a read-only screen inputs are shown but not posted back. */
    public void readOnly(int delta) { readOnly += delta; }
    public boolean isReadOnly() { return readOnly > 0; }

    public ESPState getState() { return state; }

    public String toString() { return sb.toString(); }
}
