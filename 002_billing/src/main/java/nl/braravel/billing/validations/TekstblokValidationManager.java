package nl.braravel.billing.validations;

import java.util.ArrayList;
import java.util.Set;

import nl.braravel.fak.verzorgingsgebied.db.Tekstblok;
import nl.braravel.fak.verzorgingsgebied.db.TekstblokDataBean;

/**
 * Validation rules for text blocks; no extra fields and no checks beyond the bean type.
 */
public class TekstblokValidationManager extends ValidationManager {
    private static final long serialVersionUID = 1L;

    private static TekstblokValidationManager instance;

    /**
     * Lazily creates one shared instance; the null check is not synchronized.
     */
    public static TekstblokValidationManager getInstance() {
        if (instance == null) {
            instance = new TekstblokValidationManager();
        }
        return instance;
    }

    /**
     * Set which modeled fields are mandatory for the creation of new ones.
     */
    @Override
    public Set getExtraMandatoryKeysForCreate() {
        // Null means no extra mandatory fields, the same for every getter below.
        return null;
    }

    /**
     * Set which modeled fields are mandatory for the modification of existing
     * ones.
     */
    @Override
    public Set getExtraMandatoryKeysForUpdate() {
        return null;
    }

    /**
     * Set which modeled fields are read-only for the modification of existing
     * ones.
     */
    @Override
    public Set getExtraReadOnlyKeysForUpdate() {
        return null;
    }

    /**
     * Set which modeled fields are read-only for the creation of new ones.
     */
    @Override
    public Set getExtraReadOnlyKeysForCreate() {
        return null;
    }

    /**
     * Create an instance of the DataBean of the corresponding Helper class.
     */
    @Override
    public Object getBean() throws Exception {
        return new TekstblokDataBean();
    }

    /**
     * Wrap an existing entity into a corresponding DataBean; a DataBean is
     * returned as is.
     */
    @Override
    public Object getBean(Object tekstblok) throws Exception {
        // Any object that is neither a Tekstblok nor a TekstblokDataBean fails with a
        // ClassCastException.
        if (tekstblok instanceof Tekstblok)
            return ((Tekstblok) tekstblok).getTekstblokDataBean();
        else
            return (TekstblokDataBean) tekstblok;
    }

    @Override
    public void validateForCreate(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
        // Only the cast is performed, so the sole failure is a bean of the wrong type.
        TekstblokDataBean tekstblok = (TekstblokDataBean) bean;
    }

    @Override
    public void validateForUpdate(Object object, Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
        TekstblokDataBean tekstblok = (TekstblokDataBean) bean;
    }

    @Override
    public void validateForDelete(Object bean, ArrayList invalidatedFieldKeys, ArrayList messages) {
        TekstblokDataBean tekstblok = (TekstblokDataBean) bean;
    }
}
