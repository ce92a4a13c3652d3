/*
 * Stand-in for the in-house web UI framework (not available here): shows the job log of the
 * session's IBM i connection. The connection comes from the subclass; the log is the one the
 * stand-in host keeps for the connection's job (standin.ibmi.HostJob): job start, the commands
 * run and the messages they sent. Without a connection the page says there is none.
 */
package nl.quarara.esp.adapter;

import java.util.Collection;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.Panel;

public class AS400JobLogAdapter extends Adapter {
    private static final long serialVersionUID = 1L;

    public AS400JobLogAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
        setSingleton(true);
    }

    protected Object getAS400Connection() throws Exception { return null; }

    protected String getAdapterName() { return "joblog"; }

    public DataObject main(DataObject dataObject) throws Exception {
        clearScreen(true, false);
        dataObject.addUIObject(new Header("joblog", "screen_name"));
        Panel p = new Panel();
        Object as400 = getAS400Connection();
        Object log = null;
        if (as400 instanceof com.ibm.as400.access.AS400) {
            log = standin.ibmi.HostJob.of((com.ibm.as400.access.AS400) as400).getJobLog();
        }
        if (log instanceof Collection && !((Collection) log).isEmpty()) {
            for (Object line : (Collection) log) p.addUIObject(new Label(String.valueOf(line)));
        } else {
            p.addUIObject(new Label("msg-no-joblog"));
        }
        p.addUIObject(getCloseAction());
        dataObject.addUIObject(p);
        return dataObject;
    }
}
