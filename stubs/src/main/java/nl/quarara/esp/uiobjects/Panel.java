/* Stand-in for the in-house web UI framework (not available here): a container. */
package nl.quarara.esp.uiobjects;

public class Panel extends UIObject {
    private static final long serialVersionUID = 1L;

    public Panel setForceBorder(boolean border) { return this; }
}
