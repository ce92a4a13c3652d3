/*
 * Stand-in for the in-house web UI framework (not available here): a button, menu item or row
 * action. Pressing it runs executeNow, the validation of the inputs on screen, execute, and then
 * the named method of its adapter (see Dispatcher). An action made on a UI object (a table, a
 * combo box) runs execute(Object) instead: it returns a window to show, Window.DISPOSE_ACTION to
 * close the window the action sits in, or null to stay.
 */
package nl.quarara.esp.uiobjects;

import java.util.HashMap;
import java.util.Map;

import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.renderer.Html;

public class Action extends UIObject {
    private static final long serialVersionUID = 1L;
    /** An adapter instance, an adapter class, or null. */
    Object target;
    /** A page name (adapter class name, or process/adapter) used when no target is given. */
    String adapterPage;
    String method;
    String icon;
    boolean isDefault;
    boolean download;
    boolean validation;
    boolean enabled = true;
    boolean important;
    private final Map<String, Object> objects = new HashMap<>();
    /** The UI object this action works on (Action(String, UIObject)). */
    UIObject uiObject;

    public Action() { }

    public Action(String label) {
        setLabel(label);
        name = label;
    }

    public Action(String label, UIObject uiObject) {
        this(label);
        this.uiObject = uiObject;
    }

    public Action(String label, Class adapterClass) {
        this(label);
        target = adapterClass;
        method = "main";
    }

    public Action(Adapter adapter, String method) {
        target = adapter;
        this.method = method;
    }

    public Action(String label, Object target, String method) {
        this(label);
        this.target = target;
        this.method = method;
    }

    public Action(String label, Adapter adapter, String method, String icon) {
        this(label, adapter, method);
        this.icon = icon;
    }

    public Action(String label, Adapter adapter, String method, boolean download, String icon) {
        this(label, adapter, method, icon);
        this.download = download;
    }

    public boolean executeNow(DataObject dataObject) throws Exception { return false; }

    public boolean execute(DataObject dataObject) throws Exception { return false; }

    /** Runs after execute(DataObject): the UI object to show, Window.DISPOSE_ACTION, or null. */
    public UIObject execute(Object observer) throws Exception { return null; }

    public UIObject getUIObject() { return uiObject; }

    public Action setLabel(String label) { super.setLabel(label); return this; }
    public Object getTarget() { return target; }
    public String getAdapterPage() { return adapterPage; }
    public String getMethod() { return method; }
    public Action setMethod(String method) { this.method = method; return this; }
    public Action setAdapter(String pageName) { this.adapterPage = pageName; return this; }
    public Action setIcon(String icon) { this.icon = icon; return this; }
    public String getIcon() { return icon; }
    public Action setDefault(boolean isDefault) { this.isDefault = isDefault; return this; }
    public Action setIsDownloadAction(boolean download) { this.download = download; return this; }
    public boolean isDownloadAction() { return download; }
    public Action setValidationEnabled(boolean validation) { this.validation = validation; return this; }
    public boolean isValidationEnabled() { return validation; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setImportant(boolean important) { this.important = important; }
    public void putObject(String key, Object value) { objects.put(key, value); }
    public Object getObject(String key) { return objects.get(key); }

    protected void render(Html h) {
        h.button(this);
    }
}
