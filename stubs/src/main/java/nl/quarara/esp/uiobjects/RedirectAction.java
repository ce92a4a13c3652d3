/* Stand-in for the in-house web UI framework (not available here): opens the named adapter (or finds it open) and runs a method. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.Dispatcher;

public class RedirectAction extends Action {
    private static final long serialVersionUID = 1L;

    public RedirectAction(String adapterPage, String method) {
        this.adapterPage = adapterPage;
        this.method = method;
    }

    public RedirectAction(Object adapterPage, String method, Object param) {
        this(String.valueOf(adapterPage), method);
        putObject("param", param);
    }

    public boolean execute(DataObject dataObject) throws Exception {
        Dispatcher.invoke(this, dataObject);
        return true;
    }
}
