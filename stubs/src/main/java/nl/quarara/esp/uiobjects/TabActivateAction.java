/* Stand-in for the in-house web UI framework (not available here): makes a tab the active one. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;

public class TabActivateAction extends Action {
    private static final long serialVersionUID = 1L;
    private final Tab tab;
    private final TabbedPanel panel;

    public TabActivateAction(Tab tab, TabbedPanel panel) {
        super(tab.getLabel());
        this.tab = tab;
        this.panel = panel;
    }

    public boolean execute(DataObject dataObject) throws Exception {
        panel.setActiveTab(tab);
        return true;
    }
}
