/* Stand-in for the in-house web UI framework (not available here): the common type of the tables a maintenance panel holds. */
package nl.quarara.esp.uiobjects;

public abstract class AbstractTable extends CommonTable {
    private static final long serialVersionUID = 1L;
}
