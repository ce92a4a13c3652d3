/*
 * Stand-in for the in-house web UI framework (not available here): list, search, pick, view,
 * edit, create, copy and delete objects of one type. Sub-screens: main (search, table, main
 * bar), create, copy, update, details (the editor's screen and a bar) and confirm. Built-in
 * actions: button-add, button-edit, button-copy, button-details, button-delete (main bar),
 * button-create (create/copy bar), button-update (edit bar), button-cancel and button-back. They
 * reach handleAction with the codes below; a picked row opens the edit screen, or the details
 * screen when the editor is set non-editable (or editing is off).
 * Each bar is built once and kept by the panel (getXxxBar hands out the same bar every time), so
 * actions a caller moves onto a bar stay there; a sub-screen's bar is asked for before its
 * content is drawn, so panels inside the content can already reach it. A panel an adapter's method
 * has put on the screen shows its main screen the way a return to it does (showNew).
 */
package nl.quarara.esp.uiobjects;

import java.beans.Introspector;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.renderer.Html;
import nl.quarara.esp.util.CommonEditor;
import nl.quarara.esp.util.Editor;

public class MaintenancePanel extends Panel implements CommonTable.RowListener {
    private static final long serialVersionUID = 1L;
    public static final int MAIN = 1, DELETE = 2, CREATE = 3, COPY = 4, EDIT = 5, DETAILS = 6, SAVE_UPDATE = 7, SAVE_CREATE = 8, CONFIRM_DELETE = 9;
    private final Class objectType;
    private final String textKeySingle;
    private final String textKeyPlural;
    private final CommonTable table;
    private final UIObject topPart;
    final CommonEditor editor;
    private final Action closeAction;
    private String currentScreen = "main";
    private Object activeObject;
    private UIObject screenUI;
    private boolean createEnabled = true, editEnabled = true, copyEnabled, deleteEnabled = true, detailsEnabled = true;
    private boolean showHeaders = true, showLastPageAfterCreate, confirmDeleteWindow;
    private Object headerForMain;
    private Object mainTopPanel;
    private Message messageForNextScreen;
    private String columnNameForMsg;
    private List toDelete = new ArrayList();
    private final List<Action> mainExtras = new ArrayList<>();
    private final List<Action> editExtras = new ArrayList<>();
    private final List<ContextAction> contextItems = new ArrayList<>();
    private transient DataObject dataObject;
    private final Action addAction = code("button-add", CREATE);
    private final Action editAction = code("button-edit", EDIT);
    private final Action copyAction = code("button-copy", COPY);
    private final Action detailsAction = code("button-details", DETAILS);
    private final Action deleteAction = code("button-delete", DELETE);
    private final Action createAction = code("button-create", SAVE_CREATE);
    private final Action updateAction = code("button-update", SAVE_UPDATE);
    private final Action cancelAction = code("button-cancel", MAIN);
    private final Action backAction = code("button-back", MAIN);
    private final Action confirmAction = code("button-yes", CONFIRM_DELETE);

    public MaintenancePanel(Class objectType, String textKeySingle, String textKeyPlural, CommonTable table, UIObject topPart, Editor editor, Action close) throws Exception {
        this.objectType = objectType;
        this.textKeySingle = textKeySingle;
        this.textKeyPlural = textKeyPlural;
        this.table = table;
        this.topPart = topPart;
        this.editor = (CommonEditor) editor;
        this.closeAction = close;
        if (this.editor != null) this.editor.setObjectClass(objectType);
        if (table != null) {
            table.setRowListener(this);
            table.parent = this;
            if (table.textCodeSingle == null) table.setTextCodeSingleObject(textKeySingle);
            if (table.textCodeMultiple == null) table.setTextCodeMultipleObjects(textKeyPlural);
        }
        if (topPart != null) topPart.parent = this;
        updateAction.setValidationEnabled(true);
        createAction.setValidationEnabled(true);
    }

    public MaintenancePanel(Class objectType, String textKeySingle, String textKeyPlural, Object parent, boolean recursive, Editor editor, Action close) throws Exception {
        this(objectType, textKeySingle, textKeyPlural, parent instanceof CommonTable ? (CommonTable) parent : null, null, editor, close);
        if (parent != null && !(parent instanceof CommonTable)) single = parent;
    }

    /** The one object this panel maintains (given instead of a table): its edit screen takes the main screen's place. */
    private Object single;

    /** A built-in action that hands its code to handleAction of this panel (wherever it is shown). */
    private Action code(String name, final int code) {
        ContextAction a = new ContextAction(name) {
            private static final long serialVersionUID = 1L;

            public boolean execute(DataObject d) throws Exception {
                MaintenancePanel.this.dataObject = d;
                handleAction(d, code);
                return true;
            }
        };
        a.setName(name);
        return a;
    }

    // ---- settings ----
    public void setCreateEnabled(boolean b) { createEnabled = b; }
    public void setEditEnabled(boolean b) { editEnabled = b; }
    public void setCopyEnabled(boolean b) { copyEnabled = b; }
    public void setDeleteEnabled(boolean b) { deleteEnabled = b; }
    public void setDetailsEnabled(boolean b) { detailsEnabled = b; }
    public void setShowHeaders(boolean b) { showHeaders = b; }
    public void setHeaderForMainScreen(Object header) { headerForMain = header; }
    public void setMainTopPanel(Object panel) { mainTopPanel = panel; }
    public void setMessageForNextScreen(Message m) { messageForNextScreen = m; }
    public void setShowLastPageAfterCreate(boolean b) { showLastPageAfterCreate = b; }
    public void setColumnNameForMsg(String column) { columnNameForMsg = column; }
    public void showConfirmDeleteWindow(boolean b) { confirmDeleteWindow = b; }
    public void addActionForMainButtonBar(Action a) { mainExtras.add(a); }
    public void addActionForEditButtonBar(Action a) { editExtras.add(a); }
    public void addContextMenuItem(ContextAction a) { contextItems.add(a); }
    List contextItems() { return "main".equals(currentScreen) ? new ArrayList(contextItems) : new ArrayList(); }
    public ContextAction getAddContextAction() { return (ContextAction) addAction; }
    public ContextAction getEditContextAction() { return (ContextAction) editAction; }
    public ContextAction getDeleteContextAction() { return (ContextAction) deleteAction; }
    public Action getCancelAction() { return cancelAction; }

    public String getCurrentScreen() { return currentScreen; }
    public AbstractTable getTable() { return (AbstractTable) table; }
    public UIObject getScreenUI() { return screenUI; }

    /** The object being shown, or (on the main screen) the picked or first selected one, or the one being created. */
    public Object getActiveObject() {
        if ("main".equals(currentScreen) && table != null) {
            Object s = table.getSelectedObject();
            if (s != null) return s;
        }
        return activeObject == null && screenUI != null && objectType.isInterface() ? created(screenUI) : activeObject;
    }

    /** The object the create screen holds: a getter answers the screen's input of its attribute. */
    private Object created(final UIObject screen) {
        return Proxy.newProxyInstance(objectType.getClassLoader(), new Class[] {objectType}, (p, m, args) -> {
            if (m.getName().equals("equals")) return p == args[0];
            Object ic = m.getName().startsWith("get") ? editor.getInputComponents(screen).get(Introspector.decapitalize(m.getName().substring(3))) : null;
            if (ic != null && m.getReturnType() == String.class) return ((InputComponent) ic).getValue();
            return m.getReturnType().isPrimitive() && m.getReturnType() != void.class ? Array.get(Array.newInstance(m.getReturnType(), 1), 0) : null;
        });
    }

    // ---- bars (built once, then kept; asked for each time the panel is shown) ----
    private FloatBar mainBar, editBar, createBar, detailsBar;

    protected FloatBar getMainBar() {
        if (mainBar != null) return mainBar;
        FloatBar bar = mainBar = new FloatBar();
        if (createEnabled) bar.addAction(addAction);
        if (editEnabled) bar.addAction(editAction);
        if (copyEnabled) bar.addAction(copyAction);
        if (detailsEnabled) bar.addAction(detailsAction);
        if (deleteEnabled) bar.addAction(deleteAction);
        for (Action a : mainExtras) bar.addAction(a);
        if (closeAction != null) bar.addAction(closeAction);
        return bar;
    }

    protected FloatBar createButtonBarForEditScreen() {
        FloatBar bar = new FloatBar();
        bar.addAction(updateAction);
        for (Action a : editExtras) bar.addAction(a);
        bar.addAction(cancelAction);
        bar.addAction(backAction);
        return bar;
    }

    protected FloatBar getEditBar() throws Exception {
        if (editBar == null) editBar = createButtonBarForEditScreen();
        return editBar;
    }

    protected FloatBar getCreateBar() {
        if (createBar != null) return createBar;
        FloatBar bar = createBar = new FloatBar();
        bar.addAction(createAction);
        bar.addAction(cancelAction);
        bar.addAction(backAction);
        return bar;
    }

    protected FloatBar getDetailsBar() throws Exception {
        if (detailsBar != null) return detailsBar;
        FloatBar bar = detailsBar = new FloatBar();
        if (editEnabled) bar.addAction(editAction);
        bar.addAction(backAction);
        return bar;
    }

    // ---- flow ----
    public void rowPicked(DataObject d, TableRow row) throws Exception {
        dataObject = d;
        activeObject = row.getObject();
        // an editor set non-editable opens a picked object on its details screen (editing goes
        // through the edit button); otherwise the edit screen opens directly
        boolean direct = editor == null || editor.isEditable();
        if (editEnabled && (direct || !detailsEnabled)) handleAction(d, EDIT);
        else if (detailsEnabled) handleAction(d, DETAILS);
    }

    public void handleAction(DataObject d, int action) throws Exception {
        dataObject = d;
        switch (action) {
            case MAIN:
                toMain(d);
                break;
            case CREATE:
                create("create");
                break;
            case COPY: {
                Object o = pick(d);
                if (o == null) return;
                screenUI = editor.getCopyScreen(o);
                displayCopyScreen();
                updateHTMLScreenState(d, currentScreen);
                break;
            }
            case EDIT: {
                Object o = pick(d);
                if (o == null) return;
                if (!editor.allowEdit(o)) {
                    handleAction(d, DETAILS);
                    return;
                }
                screenUI = editor.getUpdateScreen(o);
                displayEditOrDetailsScreen(true);
                updateHTMLScreenState(d, currentScreen);
                break;
            }
            case DETAILS: {
                Object o = pick(d);
                if (o == null) return;
                screenUI = editor.getDetailsScreen(o);
                displayEditOrDetailsScreen(false);
                updateHTMLScreenState(d, currentScreen);
                break;
            }
            case DELETE: {
                List objs = table == null ? new ArrayList() : table.getSelectedObjects();
                if (objs.isEmpty() && getActiveObject() != null) objs.add(getActiveObject());
                if (objs.isEmpty()) throw new UserMessageException("msg-er-is-niets-geselecteerd");
                toDelete = objs;
                activeObject = objs.get(0);
                if (confirmDeleteWindow || showConfirmDeleteWindow(activeObject)) {
                    Window w = new Window();
                    w.setLabel(getConfirmDeleteWindowTitle(activeObject));
                    w.add(getConfirmDeleteWindowPanel(activeObject));
                    final Window window = w;
                    Action yes = new Action("button-yes") {
                        private static final long serialVersionUID = 1L;

                        public boolean execute(DataObject dd) throws Exception {
                            window.closeWindow(dd);
                            handleAction(dd, CONFIRM_DELETE);
                            return true;
                        }
                    };
                    yes.setName("button-yes");
                    w.add(yes);
                    CloseWindowAction no = new CloseWindowAction(w);
                    no.setLabel("button-no");
                    no.setName("button-no");
                    w.add(no);
                    d.addUIObject(w);
                } else {
                    currentScreen = "confirm";
                    updateHTMLScreenState(d, currentScreen);
                }
                break;
            }
            case CONFIRM_DELETE:
                for (Object o : toDelete) {
                    if (!editor.allowDelete(o)) continue;
                    editor.deleteObject(o);
                    if (table instanceof CollectionTable) ((CollectionTable) table).getCollection().remove(o);
                }
                toDelete = new ArrayList();
                activeObject = null;
                toMain(d);
                break;
            case SAVE_UPDATE: {
                Object updated = editor.getUpdatedObject(screenUI);
                postUpdateObject(updated);
                toMain(d);
                break;
            }
            case SAVE_CREATE: {
                Object created = "copy".equals(currentScreen) ? editor.getCreatedOrCopiedObject(screenUI, editor.getCopySource()) : editor.getCreatedObject(screenUI);
                postUpdateObject(created);
                if (table instanceof CollectionTable && created != null) ((CollectionTable) table).getCollection().add(created);
                activeObject = created;
                if (showLastPageAfterCreate && table != null) table.page = Integer.MAX_VALUE / 2;
                toMain(d);
                break;
            }
            default:
                break;
        }
    }

    private Object pick(DataObject d) throws Exception {
        Object o = getActiveObject();
        if (o == null) throw new UserMessageException("msg-er-is-niets-geselecteerd");
        activeObject = o;
        return o;
    }

    private void toMain(DataObject d) throws Exception {
        screenUI = null;
        displayMainScreen();
        if (table != null) table.reload();
        updateHTMLScreenState(d, currentScreen);
    }

    /** Shows the create screen (under this sub-screen name). */
    public void create(String screenName) throws Exception {
        activeObject = null;
        screenUI = editor.getCreateScreen();
        displayCreateScreen();
        currentScreen = screenName;
        updateHTMLScreenState(dataObject, currentScreen);
    }

    private boolean shown;

    /**
     * A panel an adapter has just put on the screen shows its main screen the way a return to it
     * does (displayMainScreen, updateHTMLScreenState "main"), once; panels inside another panel's
     * sub-screen are left to that panel.
     */
    public static void showNew(UIObject o, DataObject d) throws Exception {
        if (o instanceof MaintenancePanel) {
            MaintenancePanel m = (MaintenancePanel) o;
            if (!"main".equals(m.currentScreen)) return;
            if (!m.shown && m.single == null) {
                m.shown = true;
                m.dataObject = d;
                m.displayMainScreen();
                m.updateHTMLScreenState(d, m.currentScreen);
            }
        }
        for (Object c : new ArrayList(o.uiObjects)) showNew((UIObject) c, d);
    }

    protected void displayMainScreen() throws Exception { currentScreen = "main"; }
    protected void displayCreateScreen() throws Exception { currentScreen = "create"; }
    protected void displayCopyScreen() throws Exception { currentScreen = "copy"; }
    protected void displayEditOrDetailsScreen(boolean edit) throws Exception { currentScreen = edit ? "update" : "details"; }
    public void updateHTMLScreenState(DataObject dataObject, String screen) { }
    protected void postUpdateObject(Object object) throws Exception { }
    public boolean showConfirmDeleteWindow(Object object) throws Exception { return false; }
    public String getConfirmDeleteWindowTitle(Object object) throws Exception { return "confirm-delete"; }
    public Panel getConfirmDeleteWindowPanel(Object object) throws Exception {
        Panel p = new Panel();
        p.addUIObject(new Paragraph(deleteText(object), null, false));
        return p;
    }

    private String deleteText(Object object) {
        String what = Html.tr(textKeySingle);
        if (columnNameForMsg != null && table != null && object != null) what += " " + table.cellValue(object, columnNameForMsg);
        return Html.esc(Html.tr("msg-confirm-delete") + ": " + what + (toDelete.size() > 1 ? " (" + toDelete.size() + ")" : ""));
    }

    public void setModified() { }

    protected ArrayList children() {
        ArrayList r = new ArrayList(uiObjects);
        for (Object o : new Object[] {topPart, table, screenUI, mainTopPanel}) if (o instanceof UIObject) r.add(o);
        return r;
    }

    protected void render(Html h) throws Exception {
        h.open("div", "maintenance");
        if (messageForNextScreen != null) {
            messageForNextScreen.renderTo(h);
            messageForNextScreen = null;
        }
        FloatBar bar;
        if (single != null && "main".equals(currentScreen)) {
            activeObject = single;
            screenUI = editor.getUpdateScreen(single);
            displayEditOrDetailsScreen(true);
        }
        bar = "main".equals(currentScreen) ? getMainBar() : "confirm".equals(currentScreen) ? null
                : "update".equals(currentScreen) ? getEditBar() : "details".equals(currentScreen) ? getDetailsBar() : getCreateBar();
        if ("main".equals(currentScreen)) {
            if (showHeaders && headerForMain instanceof UIObject) ((UIObject) headerForMain).renderTo(h);
            else if (showHeaders) h.text("h2", textKeyPlural);
            if (mainTopPanel instanceof UIObject) ((UIObject) mainTopPanel).renderTo(h);
            if (topPart != null) topPart.renderTo(h);
            if (table != null) table.renderTo(h);
        } else if ("confirm".equals(currentScreen)) {
            h.raw("<p>" + deleteText(activeObject) + "</p>");
            bar = new FloatBar();
            bar.addAction(confirmAction);
            bar.addAction(cancelAction);
        } else {
            if (showHeaders) h.text("h2", textKeySingle);
            if (screenUI != null) screenUI.renderTo(h);
        }
        if (bar != null) bar.renderTo(h);
        renderChildren(h);
        h.close("div");
    }
}
