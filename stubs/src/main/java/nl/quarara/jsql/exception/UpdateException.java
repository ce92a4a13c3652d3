/* Stand-in for the in-house persistence framework (not available here): no row was updated. */
package nl.quarara.jsql.exception;

public class UpdateException extends JSQLException {
    private static final long serialVersionUID = 1L;

    public UpdateException(String message, Object businessObject) {
        super(message);
    }
}
