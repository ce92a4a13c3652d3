/* Stand-in for the in-house persistence framework (not available here). */
package nl.quarara.jsql.exception;

public class FinderException extends JSQLException {
    private static final long serialVersionUID = 1L;

    public FinderException(String message) {
        super(message);
    }
}
