/* Stand-in for the in-house web UI framework (not available here): a snippet offered by the HTML editor. */
package nl.quarara.esp.uiobjects;

public class HTMLTemplateContent extends UIObject {
    private static final long serialVersionUID = 1L;
    private String content;

    public HTMLTemplateContent(String title, String description) { this.label = title; this.tooltip = description; }
    public HTMLTemplateContent setContent(String content) { this.content = content; return this; }
    public String getContent() { return content; }
}
