/* Stand-in for the in-house web UI framework (not available here): the actions of a row; shown as buttons in the row. */
package nl.quarara.esp.uiobjects;

public class ContextMenu extends UIObject {
    private static final long serialVersionUID = 1L;

    public void addContextMenuItem(UIObject item) { addUIObject(item); }
    public Action getAction(Object name, boolean recursive) { return (Action) getFirstUIObject(Action.class, name, recursive); }
}
