/*
 * Stand-in for the in-house web UI framework (not available here): a form for one object without
 * an editor: the layout's keys become UI objects (createUIObject), filled from the object and
 * written back to it through getters and setters.
 */
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;

import nl.quarara.esp.util.CommonEditor;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.vegas.persistence.BusinessObject;

public class CommonVariableScreen extends VariableScreen {
    private static final long serialVersionUID = 1L;
    private final Class beanClass;
    private final String layout;
    private boolean built;
    private boolean editable = true;

    public CommonVariableScreen(Class beanClass, String name, String layout) {
        this.beanClass = beanClass;
        this.layout = layout;
        setName(name);
    }

    /** The UI object of a layout key (by default a field named after it). */
    public UIObject createUIObject(String key) throws Exception { return new Field(key); }

    private void build() {
        if (built) return;
        built = true;
        try {
            // as in the framework, the layout's objects sit in one positioned layout named "absolute-layout"
            AbsoluteLayout positioned = new AbsoluteLayout(false);
            positioned.setName("absolute-layout");
            addUIObject(positioned);
            CommonEditor.layout(positioned, layout, this::createUIObject);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public ArrayList getUIObjects() {
        build();
        return super.getUIObjects();
    }

    public ArrayList getUIObjects(String name, boolean recursive) {
        build();
        return super.getUIObjects(name, recursive);
    }

    protected ArrayList children() {
        build();
        return super.children();
    }

    public void setEditable(boolean editable) { this.editable = editable; setReadOnly(!editable); }
    public void setAllowedToAddOrEditScreen(boolean allowed) { }

    /** Fills the inputs from the object. */
    public void updateUI(Object object) throws Exception {
        for (Object o : getUIObjects(InputComponent.class, true)) {
            InputComponent ic = (InputComponent) o;
            if (ic.getName() == null || MethodInvoker.getter(object.getClass(), ic.getName()) == null) continue;
            Object v = MethodInvoker.invokeGetter(object, ic.getName());
            ic.setValueAsString(v == null ? "" : v.toString().trim());
        }
    }

    public void updateUI(BusinessObject object) throws Exception { updateUI((Object) object); }

    /** Writes the inputs into the object. */
    public void updateObject(Object object) throws Exception {
        for (Object o : getUIObjects(InputComponent.class, true)) {
            InputComponent ic = (InputComponent) o;
            if (ic.getName() != null && !ic.isReadonlyOnPage()) MethodInvoker.invokeSetter(object, ic.getName(), ic.getWrappedValue());
        }
    }

    public void updateObject(BusinessObject object) throws Exception { updateObject((Object) object); }
}
