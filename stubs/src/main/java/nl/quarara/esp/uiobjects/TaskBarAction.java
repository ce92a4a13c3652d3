/* Stand-in for the in-house web UI framework (not available here): the task bar entry of an open adapter; pressing it shows that adapter again. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.adapter.Adapter;

public class TaskBarAction extends Action {
    private static final long serialVersionUID = 1L;

    public TaskBarAction(String label, Adapter adapter) { super(label, adapter, adapter.getDefaultAction()); }
}
