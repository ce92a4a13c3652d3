/* Stand-in for the in-house web UI framework (not available here): the panel above a screen's content. */
package nl.quarara.esp.uiobjects;

public class HeaderPanel extends UIObject {
    private static final long serialVersionUID = 1L;
}
