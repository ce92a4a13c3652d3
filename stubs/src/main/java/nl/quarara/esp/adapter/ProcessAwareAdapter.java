/* Stand-in for the in-house web UI framework (not available here): an adapter that is part of a process. */
package nl.quarara.esp.adapter;

import nl.quarara.esp.dataobject.DataObject;

public class ProcessAwareAdapter extends Adapter {
    private static final long serialVersionUID = 1L;
    private final ESPProcess process;

    public ProcessAwareAdapter(ESPProcess process, DataObject dataObject) throws Exception {
        super(dataObject);
        this.process = process;
    }

    public ESPProcess getProcess() { return process; }

    public String getProcessAdapterPageName(String adapterPage) {
        return ESPProcess.getProcessAdapterName(process.getProcessPageName(), adapterPage);
    }

    public void showSideBar(boolean show) { }
}
