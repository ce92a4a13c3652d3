/*
 * Stand-in for the in-house web UI framework (not available here): builds the create, update,
 * copy and details screens of an object from a layout string, one input per attribute key
 * (cached, so the input on screen is the one the editor hands out, also one getUIObject(key) builds
 * itself), and copies values between
 * object and screen through getters and setters. An existing object's update screen shows the
 * inputs of its table's key columns read-only; a copy screen opens them.
 * Layout: "...<--||" then entries "name=key,attr='v',...;" (without "<--||": entries only); groups "name=$n( entries ),label='..';"
 * ; tabs "name=$tabbedPanelN($t1( entries ),label='..';...),...;".
 * setEditable(false): a picked object opens on its (read-only) details screen instead of straight
 * on the edit screen; setAllowedToAddOrEditScreen: whether extra add/edit screens are offered
 * (the stand-in offers none, so it is only kept). Neither closes the maintenance panel's own edit
 * screen, reached through its edit button: that is allowEdit's call (true unless overridden).
 */
package nl.quarara.esp.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Tab;
import nl.quarara.esp.uiobjects.TabbedPanel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.VariableScreen;
import nl.quarara.jsql.sql.PersistenceMetaData;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.ObjectMeta;

public class CommonEditor extends Editor {
    private static final long serialVersionUID = 1L;
    protected Object currentObject;
    protected Class clss;
    private final String name;
    private final ObjectMeta meta;
    private final String layout;
    private String copyLayout;
    private boolean editable = true;
    private boolean allowedToAddOrEdit = true;
    private final Map inputComponents = new LinkedHashMap();
    private UIObject lastScreen;
    private Object copySource;

    public CommonEditor(String name, ObjectMeta meta, String layout) {
        this.name = name;
        this.meta = meta;
        this.layout = layout;
    }

    public String getName() { return name; }
    public ObjectMeta getMeta() { return meta; }
    /** The class of the objects edited: for a panel listing data beans (XDataBean), their business object X. */
    public void setObjectClass(Class c) throws Exception {
        if (clss == null) clss = c.getName().endsWith("DataBean") ? Class.forName(c.getName().substring(0, c.getName().length() - 8), false, c.getClassLoader()) : c;
    }
    public Object getCurrentObject() { return currentObject; }
    /** The object the last copy screen was built from (what a copy is made from). */
    public Object getCopySource() { return copySource; }
    public void setCurrentObject(Object o) { currentObject = o; }
    public void setEditable(boolean editable) { this.editable = editable; }
    public void setEditable(Boolean editable) { this.editable = editable == null || editable; }
    public boolean isEditable() { return editable; }
    public void setAllowedToAddOrEditScreen(boolean allowed) { allowedToAddOrEdit = allowed; }
    public void setAllowedToAddOrEditScreen(Boolean allowed) { allowedToAddOrEdit = allowed == null || allowed; }
    public void setDefaultCopyLayout(String layout) { copyLayout = layout; }
    public String translate(String key) { return ESPTranslationContext.getTranslationHelper().translate(key); }
    public String translate(String key, Object arg) { return ESPTranslationContext.getTranslationHelper().translate(key, arg); }
    public String translate(String key, Object arg, boolean translateArgs) { return ESPTranslationContext.getTranslationHelper().translate(key, arg, translateArgs); }

    /** Attribute key to label key, for every attribute that gets an input. */
    public Map getKeyLabelPairs() {
        Map m = new LinkedHashMap();
        if (meta != null) for (AttributeMeta am : meta.getAttributes()) m.put(am.getName(), am.getTextKey());
        return m;
    }

    public ObjectDataReader getDataMapper(Class c) { return new CommonObjectDataReader(c); }

    public UIObject getUIObject() { return lastScreen; }

    /** The UI object for a layout key; by default its input. */
    public UIObject getUIObject(String key) throws Exception { return getInputComponent(key); }

    public InputComponent getInputComponent(String key) throws Exception {
        Map map = getInputComponentMap();
        InputComponent ic = (InputComponent) map.get(key);
        if (ic == null) {
            ic = createInputComponent(key);
            if (ic != null) map.put(key, ic);
        }
        return ic;
    }

    protected Map getInputComponentMap() throws Exception { return inputComponents; }

    protected InputComponent createInputComponent(String key) throws Exception {
        AttributeMeta am = meta == null ? null : findAttribute(key);
        Map labels = getKeyLabelPairs();
        if (am == null && !labels.containsKey(key)) return null;
        InputComponent ic = am != null ? getNewInputComponent(am) : new nl.quarara.esp.uiobjects.Field(key);
        ic.setName(key);
        if (ic.getLabel() == null) ic.setLabel(labels.get(key) != null ? (String) labels.get(key) : key);
        return ic;
    }

    private AttributeMeta findAttribute(String key) {
        for (AttributeMeta am : meta.getAttributes()) if (am.getName().equals(key)) return am;
        return null;
    }

    protected InputComponent getNewInputComponent(AttributeMeta am) throws Exception {
        return InputComponent.getInputComponent(am);
    }

    public void initializeInputComponent(String key) throws Exception {
        InputComponent ic = getInputComponent(key);
        if (ic instanceof ComboBox) ((ComboBox) ic).setSelectedOptionValue(((ComboBox) ic).getDefaultOptionValue());
        else if (ic != null) ic.setValueAsString("");
    }

    /** Key to input, for the inputs that are on this screen. */
    public Map getInputComponents(UIObject screen) throws Exception {
        Map result = new LinkedHashMap();
        List onScreen = screen.getUIObjects(InputComponent.class, true);
        for (Object e : getInputComponentMap().entrySet()) {
            Map.Entry en = (Map.Entry) e;
            if (onScreen.contains(en.getValue())) result.put(en.getKey(), en.getValue());
        }
        return result;
    }

    public UIObject getCreateScreen() throws Exception {
        currentObject = null;
        // a new object's inputs start open (an edit screen may have closed its key)
        for (Object ic : getInputComponentMap().values()) ((InputComponent) ic).setReadonly(false);
        VariableScreen s = build(layout, false);
        for (Object k : getInputComponents(s).keySet()) initializeInputComponent((String) k);
        return s;
    }

    public UIObject getCopyScreen(Object object) throws Exception {
        copySource = object;
        VariableScreen s = build(copyLayout != null ? copyLayout : layout, false);
        setKeysReadonly(s, false);
        updateUIObject(object, s);
        return s;
    }

    public UIObject getUpdateScreen(Object object) throws Exception {
        currentObject = object;
        VariableScreen s = build(layout, false);
        setKeysReadonly(s, true);
        updateUIObject(object, s);
        return s;
    }

    /** Closes (an existing row's edit screen) or opens (a copy) the inputs of the key columns of the object's table. */
    private void setKeysReadonly(UIObject screen, boolean readonly) throws Exception {
        Map ics = getInputComponents(screen);
        for (Object k : ics.keySet()) {
            AttributeMeta am = meta == null ? null : findAttribute((String) k);
            if (am instanceof PersistenceMetaData.Column && ((PersistenceMetaData.Column) am).isKey()) ((InputComponent) ics.get(k)).setReadonly(readonly);
        }
    }

    public UIObject getDetailsScreen(Object object) throws Exception {
        currentObject = object;
        VariableScreen s = build(layout, true);
        updateUIObject(object, s);
        return s;
    }

    public void updateScreen(Object object, VariableScreen screen) throws Exception { updateUIObject(object, screen); }

    /** Fills every input on the screen from the object. */
    public void updateUIObject(Object object, UIObject screen) throws Exception {
        Map ics = getInputComponents(screen);
        for (Object k : ics.keySet()) {
            try {
                updateInputComponent((InputComponent) ics.get(k), (String) k, object);
            } catch (NoSuchMethodException e) {
                // the object has no such attribute: the input keeps its value
            }
        }
    }

    public void updateInputComponent(InputComponent ic, String key, Object object) throws Exception {
        Object value = object == null ? null : getDataMapper(object.getClass()).getValue(object, key);
        if (ic instanceof ComboBox) ((ComboBox) ic).setSelectedOptionValue(value == null ? null : value.toString().trim());
        // a plain date is shown as typed (day-month-year), so the form reads back what it shows
        else if (value != null && value.getClass() == java.util.Date.class) ic.setValueAsString(new java.text.SimpleDateFormat("dd-MM-yyyy").format(value));
        else ic.setValueAsString(value == null ? "" : value.toString().trim());
    }

    /** Copies every input on the screen into the object through its setters. */
    public void updateObject(Object object, UIObject screen) throws Exception {
        Map ics = getInputComponents(screen);
        for (Object k : ics.keySet()) {
            InputComponent ic = (InputComponent) ics.get(k);
            if (ic.isReadonly() && ic.getValue().isEmpty()) continue;
            updateObject(object, (String) k, ic);
        }
    }

    public void updateObject(Object object, String key, InputComponent ic) throws IllegalAccessException, java.lang.reflect.InvocationTargetException, Exception {
        MethodInvoker.invokeSetter(object, key, ic.getWrappedValue());
    }

    public Object getCreatedObject(UIObject createScreen) throws Exception { return getCreatedOrCopiedObject(createScreen, null); }

    public Object getCreatedOrCopiedObject(UIObject screen, Object bean) throws Exception {
        Object o = bean != null ? bean : clss.getConstructor().newInstance();
        updateObject(o, screen);
        return o;
    }

    public Object getUpdatedObject(UIObject updateScreen) throws Exception {
        updateObject(currentObject, updateScreen);
        return currentObject;
    }

    public void deleteObject(Object object) throws Exception { }
    protected void postUpdateObject(Object object) throws Exception { }
    protected java.util.Collection getCreateInitializerObjects(Object object) throws Exception { return null; }
    public boolean allowEdit(Object object) throws Exception { return true; }
    public boolean allowDelete(Object object) throws Exception { return true; }
    public boolean isAllowedToAddOrEditScreen() { return allowedToAddOrEdit; }

    // ---- layout ----

    private VariableScreen build(String layoutString, boolean readOnly) throws Exception {
        VariableScreen screen = new VariableScreen();
        screen.setReadOnly(readOnly);
        if (!layout(screen, layoutString, this::getRegisteredUIObject)) {
            for (Object k : getKeyLabelPairs().keySet()) {
                UIObject o = getRegisteredUIObject((String) k);
                if (o != null) screen.addUIObject(o);
            }
        }
        lastScreen = screen;
        return screen;
    }

    /** getUIObject(key); an input it gives (also one a subclass builds itself) is the one getInputComponent(key) hands out. */
    private UIObject getRegisteredUIObject(String key) throws Exception {
        UIObject o = getUIObject(key);
        if (o instanceof InputComponent) getInputComponentMap().put(key, o);
        return o;
    }

    /** Makes the UI object of a layout key. */
    public interface KeyFactory {
        UIObject create(String key) throws Exception;
    }

    /** Adds the layout's objects to the container in order; false when the layout names none. */
    public static boolean layout(UIObject container, String layoutString, KeyFactory factory) throws Exception {
        String l = layoutString == null ? "" : layoutString;
        int i = l.indexOf("<--||");
        l = i >= 0 ? l.substring(i + 5) : l;
        List<Object[]> entries = parse(l, new int[] {0});
        addEntries(container, entries, factory);
        return !entries.isEmpty();
    }

    private static void addEntries(UIObject container, List<Object[]> entries, KeyFactory factory) throws Exception {
        for (Object[] e : entries) {
            String key = (String) e[0];
            List<Object[]> children = (List<Object[]>) e[1];
            Map<String, String> attrs = (Map<String, String>) e[2];
            if (children != null) {
                if (key.startsWith("$tabbedPanel")) {
                    TabbedPanel tp = new TabbedPanel();
                    for (Object[] t : children) {
                        Tab tab = new Tab(((Map<String, String>) t[2]).getOrDefault("label", (String) t[0]));
                        FieldGroup g = new FieldGroup();
                        if (t[1] != null) addEntries(g, (List<Object[]>) t[1], factory);
                        tab.addUIObject(g);
                        tp.add(tab);
                    }
                    container.addUIObject(tp);
                } else {
                    FieldGroup g = new FieldGroup();
                    g.setLabel(attrs.get("label"));
                    g.setCSSClass(attrs.get("cssClass"));
                    addEntries(g, children, factory);
                    container.addUIObject(g);
                }
            } else {
                UIObject o = factory.create(key);
                if (o != null) {
                    if (attrs.containsKey("label") && o instanceof InputComponent) o.setLabel(attrs.get("label"));
                    container.addUIObject(o);
                }
            }
        }
    }

    /** Entries {key, children or null, attributes} up to ')' or the end. */
    private static List<Object[]> parse(String s, int[] pos) {
        List<Object[]> list = new ArrayList<>();
        while (pos[0] < s.length()) {
            char c = s.charAt(pos[0]);
            if (c == ')') { pos[0]++; break; }
            if (c == ';' || Character.isWhitespace(c)) { pos[0]++; continue; }
            if (s.startsWith("name=", pos[0])) pos[0] += 5;
            int start = pos[0];
            while (pos[0] < s.length() && ",;()".indexOf(s.charAt(pos[0])) < 0) pos[0]++;
            String key = s.substring(start, pos[0]);
            List<Object[]> children = null;
            if (pos[0] < s.length() && s.charAt(pos[0]) == '(') {
                pos[0]++;
                children = parse(s, pos);
            }
            Map<String, String> attrs = new HashMap<>();
            while (pos[0] < s.length() && s.charAt(pos[0]) == ',') {
                pos[0]++;
                int eq = s.indexOf('=', pos[0]);
                if (eq < 0) break;
                String an = s.substring(pos[0], eq).trim();
                pos[0] = eq + 1;
                String av;
                if (pos[0] < s.length() && s.charAt(pos[0]) == '\'') {
                    int end = s.indexOf('\'', pos[0] + 1);
                    av = s.substring(pos[0] + 1, end);
                    pos[0] = end + 1;
                } else {
                    int st = pos[0];
                    while (pos[0] < s.length() && ",;)".indexOf(s.charAt(pos[0])) < 0) pos[0]++;
                    av = s.substring(st, pos[0]);
                }
                attrs.put(an, av);
            }
            if (!key.isEmpty()) list.add(new Object[] {key, children, attrs});
        }
        return list;
    }
}
