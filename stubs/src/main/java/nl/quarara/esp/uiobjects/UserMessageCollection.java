/* Stand-in for the in-house web UI framework (not available here): several messages for the user at once. */
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;

public class UserMessageCollection extends UserMessageException {
    private static final long serialVersionUID = 1L;
    private final ArrayList throwables = new ArrayList();

    public UserMessageCollection(String message, ArrayList messages) {
        super(message);
        if (messages != null) throwables.addAll(messages);
    }

    public void addThrowable(Throwable t) { throwables.add(t); }
    public ArrayList getThrowables() { return throwables; }
}
