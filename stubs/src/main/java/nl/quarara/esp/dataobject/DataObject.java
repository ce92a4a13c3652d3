/*
 * Stand-in for the in-house web UI framework (not available here): one request as the adapters
 * see it: its parameters, session, screen and the action being executed. UI objects added here
 * go onto the screen; redirect actions run after the current one.
 */
package nl.quarara.esp.dataobject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nl.quarara.esp.adapter.ActiveProcesses;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPState;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.Screen;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.util.TranslationHelper;

public class DataObject implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    protected Map<String, String[]> parameters = new HashMap<>();
    protected Map<String, Object> files = new HashMap<>();
    private transient Action executedAction;
    private transient Object clickedRowObject;
    private final List<RedirectAction> redirects = new ArrayList<>();

    public DataObject() { }

    public DataObject(Map<String, String[]> parameters, Map<String, Object> files) {
        if (parameters != null) this.parameters.putAll(parameters);
        if (files != null) this.files.putAll(files);
    }

    /** Copies the request of another data object (a BinaryObject keeps its request). */
    protected DataObject(DataObject other) {
        if (other != null) {
            parameters = other.parameters;
            files = other.files;
            executedAction = other.executedAction;
        }
    }

    public String getString(String name) {
        String[] v = parameters.get(name);
        return v == null || v.length == 0 ? null : v[0];
    }

    public String[] getStrings(String name) { return parameters.get(name); }
    public Map<String, String[]> getParameters() { return parameters; }
    /** An uploaded file: {file name, byte[] content}. */
    public Object[] getFile(String name) { return (Object[]) files.get(name); }

    public Locale getLocale() { return ESPTranslationContext.getLocale(); }
    public Screen getScreen() { return ESPSessionContext.getScreen(); }
    public ActiveProcesses getActiveProcesses() {
        ESPState st = ESPSessionContext.getState();
        return st == null ? new ActiveProcesses() : st.processes;
    }

    public Action getExecutedActionObject() { return executedAction; }
    public void setExecutedActionObject(Action a) { executedAction = a; }
    public Object getClickedRowObject() { return clickedRowObject; }
    public void setClickedRowObject(Object o) { clickedRowObject = o; }

    public Object getSessionAttribute(String name) { return ESPSessionContext.getSessionAttribute(name); }
    public void setSessionAttribute(String name, Object value) { ESPSessionContext.setSessionAttribute(name, value); }

    public void setApplicationIdentifyingString(String s) { setSessionAttribute("esp_remote_user", s); }

    public String translate(String key, Locale locale) { return new TranslationHelper(locale).translate(key); }

    public void addUIObject(UIObject o) {
        if (o instanceof RedirectAction) {
            redirects.add((RedirectAction) o);
        } else if (o != null && getScreen() != null) {
            getScreen().addUIObject(o);
        }
    }

    public void addUIObject(ArrayList objects) {
        for (Object o : objects) addUIObject((UIObject) o);
    }

    public void removeMessages() {
        if (getScreen() != null) getScreen().removeUIObjects(nl.quarara.esp.uiobjects.Message.class, false);
    }

    /** Redirect actions queued so far; the dispatcher takes them out. */
    public List<RedirectAction> takeRedirects() {
        List<RedirectAction> r = new ArrayList<>(redirects);
        redirects.clear();
        return r;
    }
}
