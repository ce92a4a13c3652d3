/*
 * Holds the field keys and message keys from one validation. ValidationManager builds it only when
 * a list has entries, so an array whose list was empty stays null.
 */
package nl.braravel.billing.validations;

/**
 * Contains a series of results from model verification in the ValidationManager
 * classes
 */
public class ValidationResult {

    private String[] keys = null;
    private String[] messages = null;

    public ValidationResult(String[] keys, String[] messages) {
        this.keys = keys;
        this.messages = messages;
    }

    public String[] getKeys() {
        return keys;
    }

    public String[] getMessages() {
        return messages;
    }

    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }

}
