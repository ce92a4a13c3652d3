/* Stand-in for the in-house web UI framework (not available here): a named group of adapters opened together. */
package nl.quarara.esp.adapter;

import java.util.ArrayList;
import java.util.List;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.Dispatcher;

public class ESPProcess extends Adapter {
    private static final long serialVersionUID = 1L;
    private final List<ProcessAwareAdapter> adapters = new ArrayList<>();
    private final String processId = "p" + System.identityHashCode(this);

    public ESPProcess(DataObject dataObject) throws Exception {
        super(dataObject);
    }

    /** The page name of an adapter inside a process: "processPage|adapterPage". */
    public static String getProcessAdapterName(String processPage, String adapterPage) {
        return processPage + "|" + adapterPage;
    }

    public void addAdapter(ProcessAwareAdapter adapter) { adapters.add(adapter); }

    public ProcessAwareAdapter getAdapter(String className) {
        for (ProcessAwareAdapter a : adapters) if (a.getClass().getName().equals(className)) return a;
        return null;
    }

    public String getProcessId() { return processId; }
    public String getProcessPageName() { return getClass().getName(); }
    public String getDescription() { return getShortDescription(); }
    public String getShortDescription() { return getProcessPageName(); }
    public String getProcessIconUrl() { return null; }
    protected String getAdapterName() { return getShortDescription(); }

    /** Shows the first adapter of the process. */
    public DataObject main(DataObject dataObject) throws Exception {
        if (adapters.isEmpty()) return dataObject;
        ProcessAwareAdapter first = adapters.get(0);
        return Dispatcher.call(first, first.getDefaultAction(), dataObject);
    }
}
