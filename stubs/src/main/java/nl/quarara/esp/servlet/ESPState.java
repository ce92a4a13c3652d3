/*
 * Stand-in for the in-house web UI framework (not available here): what one session keeps
 * between requests: the screen, the open adapters, and what the last rendered page offered.
 */
package nl.quarara.esp.servlet;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import nl.quarara.esp.adapter.AbstractLoginAdapter;
import nl.quarara.esp.adapter.ActiveProcesses;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Screen;

public class ESPState implements Serializable {
    private static final long serialVersionUID = 1L;
    public final Screen screen = new Screen();
    public final ActiveProcesses processes = new ActiveProcesses();
    public AbstractLoginAdapter loginAdapter;
    public Configuration configuration;
    /** What the last page offered: actions by id and name, inputs by parameter name, tables by id. */
    public Map<String, Action> actions = new HashMap<>();
    public Map<String, InputComponent> inputs = new LinkedHashMap<>();
    public Map<String, CommonTable> tables = new HashMap<>();

    public void startPage() {
        actions = new HashMap<>();
        inputs = new LinkedHashMap<>();
        tables = new HashMap<>();
    }

    public String register(Action a) {
        actions.put(a.getId(), a);
        if (a.getName() != null) actions.putIfAbsent(a.getName(), a);
        return a.getId();
    }

    public String register(InputComponent ic) {
        String n = ic.getName();
        if (n == null || n.isEmpty() || n.equals("action") || n.equals("row") || n.equals("ctx")
                || (inputs.containsKey(n) && inputs.get(n) != ic)) {
            n = ic.getId();
        }
        inputs.put(n, ic);
        return n;
    }

    public String register(CommonTable t, boolean table) {
        tables.put(t.getId(), t);
        return t.getId();
    }
}
