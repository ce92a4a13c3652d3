/* Stand-in for the in-house web UI framework (not available here): the entries of the open adapters. */
package nl.quarara.esp.uiobjects;

public class TaskBar extends UIObject {
    private static final long serialVersionUID = 1L;
}
