/* Stand-in for the in-house web UI framework (not available here): an error message for the user. */
package nl.quarara.esp.uiobjects;

public class UserErrorMessage extends UserMessageException {
    private static final long serialVersionUID = 1L;

    public UserErrorMessage(String message) { super(message); }
}
