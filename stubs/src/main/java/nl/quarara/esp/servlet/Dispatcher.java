/*
 * Stand-in for the in-house web UI framework (not available here): runs actions the way the
 * framework does: executeNow, validation of the inputs on screen, execute, then the named method
 */
package nl.quarara.esp.servlet;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.MaintenancePanel;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.Window;

public class Dispatcher {
    private static final ThreadLocal<Object[]> REQUEST = new ThreadLocal<>();
    private static final ThreadLocal<BinaryObject> BINARY = new ThreadLocal<>();

    static void bind(HttpServletRequest req, HttpServletResponse resp) {
        if (req == null) REQUEST.remove(); else REQUEST.set(new Object[] {req, resp});
        BINARY.remove();
    }

    public static Cookie[] requestCookies() {
        Object[] r = REQUEST.get();
        return r == null ? null : ((HttpServletRequest) r[0]).getCookies();
    }

    public static void addCookie(String name, String value) {
        Object[] r = REQUEST.get();
        if (r == null) return;
        Cookie c = new Cookie(name, value == null ? "" : value);
        c.setMaxAge(value == null ? 0 : 60 * 60 * 24 * 365);
        ((HttpServletResponse) r[1]).addCookie(c);
    }

    /** A file answer from an action (instead of the page). */
    public static void answer(BinaryObject b) { BINARY.set(b); }

    static BinaryObject takeBinary() {
        BinaryObject b = BINARY.get();
        BINARY.remove();
        return b;
    }

    /** Runs the pressed action; then the redirects it queued. */
    public static void perform(Action action, DataObject dataObject) throws Exception {
        dataObject.setExecutedActionObject(action);
        invoke(action, dataObject);
        runRedirects(dataObject);
    }

    /**
     * Runs the redirect actions queued in this request, as the browser follows them after the answer:
     * also one an adapter has run at once before queueing it.
     */
    public static void runRedirects(DataObject dataObject) throws Exception {
        List<RedirectAction> redirects = dataObject.takeRedirects();
        while (!redirects.isEmpty()) {
            for (RedirectAction r : redirects) {
                dataObject.setExecutedActionObject(r);
                r.execute(dataObject);
            }
            redirects = dataObject.takeRedirects();
        }
    }

    /** The framework's dispatch contract for one action. */
    public static void invoke(Action action, DataObject dataObject) throws Exception {
        if (action.executeNow(dataObject)) return;
        if (action.isValidationEnabled() && !validate(dataObject, windowOf(action))) return;
        if (!(action instanceof RedirectAction) && action.execute(dataObject)) return;
        UIObject shown = action.execute((Object) dataObject);
        if (shown == Window.DISPOSE_ACTION) {
            UIObject w = action;
            while (w != null && !(w instanceof Window)) w = w.getParent();
            if (w != null) ((Window) w).closeWindow(dataObject);
            return;
        }
        if (shown != null) {
            dataObject.addUIObject(shown);
            return;
        }
        String method = action.getMethod();
        if (method == null && action.getTarget() == null && action.getAdapterPage() == null && !(action instanceof RedirectAction)) {
            // an action of no adapter that returns false continues with the current adapter's default action
            Adapter current = dataObject.getActiveProcesses().current();
            if (current != null) call(current, current.getDefaultAction(), dataObject);
            return;
        }
        if (method == null) return;
        Adapter adapter = resolve(action, dataObject);
        if (adapter != null) call(adapter, method, dataObject);
    }

    /** Checks the mandatory fields and validators of the inputs on the last page. */
    public static boolean validateScreen(DataObject dataObject) {
        return validate(dataObject, null);
    }

    /** The window an action sits in (a window is a form of its own), or null. */
    private static UIObject windowOf(UIObject o) {
        while (o != null && !(o instanceof Window)) o = o.getParent();
        return o;
    }

    /** Checks the inputs of the last page, or only those in this window. */
    private static boolean validate(DataObject dataObject, UIObject window) {
        ESPState st = ESPSessionContext.getState();
        boolean ok = true;
        for (InputComponent ic : st.inputs.values()) {
            if (window != null && windowOf(ic) != window) continue;
            String msg = ic.validate();
            if (msg != null) {
                ok = false;
                dataObject.addUIObject(new Message(msg, "error"));
            }
        }
        return ok;
    }

    private static Adapter resolve(Action action, DataObject dataObject) throws Exception {
        Object target = action.getTarget();
        if (target instanceof Adapter) return (Adapter) target;
        if (target instanceof Class) return open(((Class) target).getName(), dataObject);
        if (action.getAdapterPage() != null) return open(action.getAdapterPage(), dataObject);
        Adapter current = dataObject.getActiveProcesses().current();
        return current;
    }

    /** The open adapter of this page name, or a new one. */
    public static Adapter open(String page, DataObject dataObject) throws Exception {
        int bar = page.indexOf('|');
        if (bar > 0) {
            ESPProcess process = (ESPProcess) open(page.substring(0, bar), dataObject);
            Adapter a = process.getAdapter(page.substring(bar + 1));
            return a == null ? process : a;
        }
        Adapter a = dataObject.getActiveProcesses().find(page);
        if (a == null) {
            Class c = Class.forName(page, true, Thread.currentThread().getContextClassLoader());
            Constructor k = c.getConstructor(DataObject.class);
            try {
                a = (Adapter) k.newInstance(dataObject);
            } catch (InvocationTargetException e) {
                throw unwrap(e);
            }
        }
        return a;
    }

    /** Makes the adapter current and runs its method "public DataObject m(DataObject)". */
    public static DataObject call(Adapter adapter, String method, DataObject dataObject) throws Exception {
        if (!(adapter instanceof nl.quarara.esp.adapter.AbstractLoginAdapter)) {
            dataObject.getActiveProcesses().activate(adapter);
        }
        adapter.setDataObject(dataObject);
        Method m = adapter.getClass().getMethod(method, DataObject.class);
        Object result;
        try {
            result = m.invoke(adapter, dataObject);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
        if (result instanceof BinaryObject) BINARY.set((BinaryObject) result);
        if (ESPSessionContext.getScreen() != null) MaintenancePanel.showNew(ESPSessionContext.getScreen(), dataObject);
        return (DataObject) result;
    }

    /** Opens the configured main adapter and runs its main. */
    public static DataObject showMain(DataObject dataObject) throws Exception {
        ESPState st = ESPSessionContext.getState();
        Adapter main = open(st.configuration.getMainAdapter(), dataObject);
        return call(main, "main", dataObject);
    }

    /** The configured menu bar, one per session (attribute esp_shared_menuBar). */
    public static Object getSharedMenuBar() throws Exception {
        Object bar = ESPSessionContext.getSessionAttribute("esp_shared_menuBar");
        if (bar == null) {
            ESPState st = ESPSessionContext.getState();
            if (st == null || st.configuration == null || st.configuration.getMenuBar() == null) return null;
            bar = Class.forName(st.configuration.getMenuBar(), true, Thread.currentThread().getContextClassLoader())
                    .getConstructor().newInstance();
            ESPSessionContext.setSessionAttribute("esp_shared_menuBar", bar);
        }
        return bar;
    }

    static Exception unwrap(InvocationTargetException e) {
        Throwable t = e.getTargetException();
        if (t instanceof Exception) return (Exception) t;
        throw (Error) t;
    }
}
