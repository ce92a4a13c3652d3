/*
 * Stand-in for the in-house web UI framework (not available here): a screen of the application.
 * Its public methods "DataObject m(DataObject)" are what actions run.
 */
package nl.quarara.esp.adapter;

import java.io.Serializable;
import java.util.ArrayList;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.Dispatcher;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Screen;
import nl.quarara.esp.uiobjects.TaskBar;
import nl.quarara.esp.uiobjects.TaskBarAction;
import nl.quarara.esp.uiobjects.Window;

public abstract class Adapter implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public DataObject dataObject;
    private boolean singleton;
    private TaskBarAction taskBarAction;

    public Adapter(DataObject dataObject) throws Exception {
        this.dataObject = dataObject;
    }

    public DataObject main(DataObject dataObject) throws Exception { return dataObject; }

    public DataObject reload(DataObject dataObject) throws Exception { return main(dataObject); }

    public DataObject reload() throws Exception { return reload(dataObject); }

    public void setSingleton(boolean singleton) { this.singleton = singleton; }
    public boolean isSingleton() { return singleton; }
    public String getDefaultAction() { return "main"; }
    protected String getAdapterName() { return getClass().getSimpleName(); }
    public String getLabelForTaskBar() { return getAdapterName(); }
    public void setDataObject(DataObject dataObject) { this.dataObject = dataObject; }

    public Action getCloseAction() {
        return new Action("close", this, "destroyAndResumePreviousActiveProcess");
    }

    public void destroyAdapter(DataObject dataObject) {
        dataObject.getActiveProcesses().remove(this);
    }

    public DataObject destroyAndResumePreviousActiveProcess(DataObject dataObject) throws Exception {
        destroyAdapter(dataObject);
        clearScreen(true, true);
        Adapter previous = dataObject.getActiveProcesses().current();
        if (previous == null) return Dispatcher.showMain(dataObject);
        return Dispatcher.call(previous, previous.getDefaultAction(), dataObject);
    }

    public DataObject showMainPage(DataObject dataObject) throws Exception {
        return Dispatcher.showMain(dataObject);
    }

    /** Empties the screen: its content, and (second flag) its windows. */
    public void clearScreen(boolean content, boolean windows) {
        Screen s = ESPSessionContext.getScreen();
        if (s == null) return;
        for (Object o : new ArrayList(s.getUIObjects())) {
            boolean w = o instanceof Window;
            if (w ? windows : content) s.removeUIObject((nl.quarara.esp.uiobjects.UIObject) o, false);
        }
    }

    public void clearScreen(boolean content, boolean windows, boolean menus) { clearScreen(content, windows); }

    public nl.quarara.esp.uiobjects.MenuBar getSharedMenuBar() throws Exception { return (nl.quarara.esp.uiobjects.MenuBar) Dispatcher.getSharedMenuBar(); }

    public TaskBar getTaskBar(DataObject dataObject) {
        if (taskBarAction == null) taskBarAction = new TaskBarAction(getAdapterName(), this);
        TaskBar bar = new TaskBar();
        bar.addUIObject(taskBarAction);
        return bar;
    }

    public TaskBarAction getTaskBarAction() {
        if (taskBarAction == null) taskBarAction = new TaskBarAction(getAdapterName(), this);
        return taskBarAction;
    }

    public Object getSessionAttribute(String name) { return ESPSessionContext.getSessionAttribute(name); }
    public void setSessionAttribute(String name, Object value) { ESPSessionContext.setSessionAttribute(name, value); }

    public String translate(String key) { return ESPTranslationContext.getTranslationHelper().translate(key); }
    /** A text without arguments; the flag (translate the arguments) has nothing to act on. */
    public String translate(String key, boolean translateArgs) { return translate(key); }
    public String translate(String key, Object arg) { return ESPTranslationContext.getTranslationHelper().translate(key, arg); }
    public String translate(String key, Object[] args) { return ESPTranslationContext.getTranslationHelper().translate(key, args); }
    public String translate(String key, Object arg, boolean translateArgs) { return ESPTranslationContext.getTranslationHelper().translate(key, arg, translateArgs); }
    public String translate(String key, Object[] args, boolean translateArgs) { return ESPTranslationContext.getTranslationHelper().translate(key, args, translateArgs); }

    public Object clone() throws CloneNotSupportedException { return super.clone(); }
}
