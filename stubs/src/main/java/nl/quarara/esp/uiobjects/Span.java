/* Stand-in for the in-house web UI framework (not available here): an inline container for a label. */
package nl.quarara.esp.uiobjects;

public class Span extends UIObject {
    private static final long serialVersionUID = 1L;

    public Span(Label label, String cssClass) { addUIObject(label); this.cssClass = cssClass; }
}
