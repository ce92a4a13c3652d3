/* Stand-in for the in-house web UI framework (not available here): the adapters open in a session, the current one last. */
package nl.quarara.esp.adapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ActiveProcesses implements Serializable {
    private static final long serialVersionUID = 1L;
    private final List<Adapter> adapters = new ArrayList<>();

    public synchronized Collection elements() { return new ArrayList<>(adapters); }

    /** Makes the adapter the current one. */
    public synchronized void activate(Adapter a) {
        adapters.remove(a);
        adapters.add(a);
    }

    public synchronized void remove(Adapter a) { adapters.remove(a); }

    public synchronized Adapter current() { return adapters.isEmpty() ? null : adapters.get(adapters.size() - 1); }

    public synchronized Adapter find(String className) {
        for (Adapter a : adapters) if (a.getClass().getName().equals(className)) return a;
        return null;
    }

    public synchronized void clear() { adapters.clear(); }
}
