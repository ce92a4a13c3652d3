/* Stand-in for the in-house web UI framework (not available here): helpers for table menus and selections. */
package nl.quarara.esp.helpers;

import java.util.ArrayList;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;

public class TableHelper {
    /** A context action that runs the given action's adapter method. */
    public static ContextAction createContextAction(Action action, int contextTarget) {
        ContextAction c = new ContextAction(action.getLabel(), (nl.quarara.esp.adapter.Adapter) action.getTarget(), action.getMethod());
        c.setIcon(action.getIcon());
        c.setContextTarget(contextTarget);
        return c;
    }

    /** Gives every row of the table these actions as its menu (none given: an empty menu). */
    public static void createMenu(CollectionTable table, Action[] actions, Object target) {
        ContextMenu menu = new ContextMenu();
        if (actions != null) for (Action a : actions) menu.addContextMenuItem(a instanceof ContextAction ? a : createContextAction(a, 1));
        table.setContextMenu(menu);
    }

    public static Object getSelectedItem(DataObject dataObject) {
        return CommonTable.getClickedTableRowObject(dataObject);
    }

    /** The selected objects, or the clicked one. */
    public static Object[] getSelectedItems(CollectionTable table, DataObject dataObject) {
        ArrayList s = table.getSelectedObjects();
        if (s.isEmpty() && dataObject.getClickedRowObject() != null) s.add(dataObject.getClickedRowObject());
        return s.toArray();
    }
}
