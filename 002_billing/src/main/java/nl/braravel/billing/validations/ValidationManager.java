package nl.braravel.billing.validations;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;
import java.util.Stack;

import nl.braravel.fak.helpers.AlignDimensionsHelper;
import nl.quarara.esp.servlet.ESPTranslationContext;

/**
 * Template for entity validation: the public methods take lists from a pool, normalise dimensions,
 * run the subclass hook and turn the lists into a result.
 */
public abstract class ValidationManager implements Serializable {

    // pool of reusable lists, see getList() and returnArrayList()
    static Stack arrayListStack = new Stack();

    /**
     * Create an instance of the DataBean of the corresponding Helper class.
     */
    public abstract Object getBean() throws Exception;

    /**
     * Wrap an existing entity into a corresponding DataBean.
     */
    public abstract Object getBean(Object object) throws Exception;

    /**
     * Set which modeled fields are mandatory for the creation of new ones.
     */
    public abstract Set getExtraMandatoryKeysForCreate();

    /**
     * Set which modeled fields are mandatory for the modification of existing
     * ones.
     */
    public abstract Set getExtraMandatoryKeysForUpdate();

    /**
     * Set which modeled fields are read-only for the modification of existing
     * ones.
     */
    public abstract Set getExtraReadOnlyKeysForUpdate();

    /**
     * Set which modeled fields are read-only for the creation of new ones.
     */
    public abstract Set getExtraReadOnlyKeysForCreate();

    /**
     * Validate the data of the dataBean for creation.
     */
    protected abstract void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception;

    /**
     * Validate the data of the dataBean for update compared to the original
     * data.
     */
    protected abstract void validateForUpdate(Object object, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception;

    /**
     * Validate the data of the dataBean for deletion.
     */
    protected abstract void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) throws Exception;

    /**
     * Validate the data of the dataBean for creation.
     */
    public ValidationResult validateForCreate(Object bean) throws Exception {
        ArrayList invalidatedFieldKeys = getList();
        ArrayList messages = getList();

        // Dimensions are normalised before the subclass checks, so those checks see the adjusted
        // values; delete skips this step.
        AlignDimensionsHelper.opmakenDimensies(bean);

        validateForCreate(bean, invalidatedFieldKeys, messages);

        return getValidationResult(invalidatedFieldKeys, messages);
    }

    /**
     * Validate the data of the dataBean for update compared to the original
     * data.
     */
    public ValidationResult validateForUpdate(Object object, Object bean) throws Exception {
        ArrayList invalidatedFieldKeys = getList();
        ArrayList messages = getList();

        AlignDimensionsHelper.opmakenDimensies(bean);

        validateForUpdate(object, bean, invalidatedFieldKeys, messages);

        return getValidationResult(invalidatedFieldKeys, messages);
    }

    /**
     * Validate the data of the dataBean for deletion.
     */
    public ValidationResult validateForDelete(Object bean) throws Exception {
        ArrayList invalidatedFieldKeys = getList();
        ArrayList messages = getList();

        validateForDelete(bean, invalidatedFieldKeys, messages);

        return getValidationResult(invalidatedFieldKeys, messages);
    }

    /**
     * Whitespace-only strings count as empty.
     */
    protected boolean containsValue(String s) {
        return s != null && s.trim().length() > 0;
    }

    protected boolean containsValue(long l) {
        return l != 0;
    }

    protected boolean containsValue(int i) {
        return i != 0;
    }

    protected boolean differs(String s1, String s2) {
        // Throws NullPointerException when either argument is null; only leading and trailing
        // whitespace is ignored.
        return !s1.trim().equals(s2.trim());
    }

    static ArrayList getList() {
        if (!arrayListStack.isEmpty()) {
            try {
                // The catch covers a pop that loses the race with another thread after isEmpty; it
                // then falls back to a new list.
                return (ArrayList) arrayListStack.pop();
            } catch (Exception e) {
            }
        }
        return new ArrayList();
    }

    static String[] toArray(ArrayList arrayList) {
        // Lists go back to the pool on both paths, so after this call the caller must not use the
        // list again.
        if (arrayList.size() > 0) {

            String[] sa = (String[]) arrayList.toArray(new String[arrayList.size()]);

            returnArrayList(arrayList);

            return sa;
        } else {

            returnArrayList(arrayList);

            // An empty list becomes null, not a zero-length array.
            return null;
        }
    }

    static void returnArrayList(ArrayList arrayList) {
        // The pool holds at most 10 lists; further lists are left for garbage collection.
        if (arrayListStack.size() < 10) {
            arrayList.clear();
            arrayListStack.push(arrayList);
        }
    }

    static ValidationResult getValidationResult(ArrayList invalidatedFieldKeys, ArrayList messages) {
        // Returns null when both lists are empty, so a null result means validation passed; in
        // that case the two lists are not returned to the pool.
        if (!(invalidatedFieldKeys == null || invalidatedFieldKeys.size() == 0) || !(messages == null || messages.size() == 0)) {

            // The side that is empty becomes null in the result, while the other holds its
            // entries.
            return new ValidationResult(toArray(invalidatedFieldKeys), toArray(messages));
        }
        return null;
    }

    static String translate(String id, Object object) {
        // Depends on the current ESP translation context; the translation helper must be available
        // on the calling thread.
        return ESPTranslationContext.getTranslationHelper().translate(id, object);
    }

    static String translate(String id, Object[] objects) {
        return ESPTranslationContext.getTranslationHelper().translate(id, objects);
    }

    static String translate(String id, Object object, boolean b) {
        return ESPTranslationContext.getTranslationHelper().translate(id, object, b);
    }

    static String translate(String id, Object[] objects, boolean b) {
        return ESPTranslationContext.getTranslationHelper().translate(id, objects, b);
    }

}
