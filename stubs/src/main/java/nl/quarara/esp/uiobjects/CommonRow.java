/* Stand-in for the in-house web UI framework (not available here): a row of a table, holding its object. */
package nl.quarara.esp.uiobjects;

public class CommonRow extends UIObject {
    private static final long serialVersionUID = 1L;
    final Object object;

    public CommonRow(Object object) { this.object = object; }

    public Object getObject() { return object; }
}
