/* Stand-in for the in-house web UI framework (not available here): a message for the user; the dispatcher shows it on the current screen. */
package nl.quarara.esp.uiobjects;

public class UserMessageException extends Exception {
    private static final long serialVersionUID = 1L;

    public UserMessageException(String message) {
        super(nl.quarara.esp.servlet.ESPTranslationContext.getTranslationHelper().translate(message));
    }
}
