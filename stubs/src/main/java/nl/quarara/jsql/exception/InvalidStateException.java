/* Stand-in for the in-house persistence framework (not available here). */
package nl.quarara.jsql.exception;

public class InvalidStateException extends JSQLException {
    private static final long serialVersionUID = 1L;

    public InvalidStateException(String message) {
        super(message);
    }

    public InvalidStateException(int code, String message) {
        super(message);
    }
}
