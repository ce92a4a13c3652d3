/* Stand-in for the in-house web UI framework (not available here): a message shown once as text. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.renderer.Html;
import nl.quarara.esp.servlet.ESPTranslationContext;

public class Message extends UIObject {
    private static final long serialVersionUID = 1L;
    private String type;
    private final String text;

    public Message(String key) { this(key, "alert"); }
    public Message(String key, String type) { this(key, type, true); }
    public Message(String key, String type, boolean translate) {
        this.type = type;
        this.text = translate ? ESPTranslationContext.getTranslationHelper().translate(key) : key;
    }
    public Message(String key, String type, Object args, boolean translateArgs) {
        this.type = type;
        this.text = ESPTranslationContext.getTranslationHelper().translate(key, args, translateArgs);
    }
    public Message(String key, String type, int arg, boolean translateArgs) { this(key, type, (Object) String.valueOf(arg), translateArgs); }

    public void setType(String type) { this.type = type; }
    public String getType() { return type; }
    public String getText() { return text; }

    protected void render(Html h) {
        h.raw("<p class=\"message " + Html.esc(type) + "\">").plain(text).raw("</p>\n");
    }
}
