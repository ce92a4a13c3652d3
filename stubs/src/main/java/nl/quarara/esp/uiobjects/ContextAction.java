/* Stand-in for the in-house web UI framework (not available here): an action of a context menu (e.g. of a table row). */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.adapter.Adapter;

public class ContextAction extends Action {
    private static final long serialVersionUID = 1L;
    private int contextTarget;
    private transient Object contexted;

    public ContextAction(String label) { super(label); }
    public ContextAction(String label, int contextTarget) { super(label); this.contextTarget = contextTarget; }
    public ContextAction(String label, Adapter adapter, String method) { super(label, adapter, method); }
    public ContextAction(String label, Adapter adapter, String method, String icon) { super(label, adapter, method, icon); }
    public ContextAction(String label, Adapter adapter, String method, boolean download, String icon) { super(label, adapter, method, download, icon); }

    public void setContextTarget(int contextTarget) { this.contextTarget = contextTarget; }
    public int getContextTarget() { return contextTarget; }
    /** The UI object the menu was opened on (a table row). */
    public Object getContextedUIObject() { return contexted; }
    public void setContextedUIObject(Object o) { contexted = o; }
}
