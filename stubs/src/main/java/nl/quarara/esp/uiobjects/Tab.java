/* Stand-in for the in-house web UI framework (not available here): one tab of a tabbed panel. */
package nl.quarara.esp.uiobjects;

public class Tab extends UIObject {
    private static final long serialVersionUID = 1L;

    public Tab(String label) { this.label = label; }

    public void add(Panel panel) { addUIObject(panel); }
}
