/* Stand-in for the in-house web UI framework (not available here): the header row of a table: a label per column. */
package nl.quarara.esp.uiobjects;

public class TableHeader extends UIObject {
    private static final long serialVersionUID = 1L;
}
