/* Stand-in for the in-house web UI framework (not available here): asks to confirm; "yes" closes the window and runs the action. */
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.Dispatcher;

public class ConfirmationWindow extends Window {
    private static final long serialVersionUID = 1L;

    public ConfirmationWindow(String message, final Action yes) {
        setLabel("confirm");
        add(new Paragraph(message, null, true));
        final ConfirmationWindow window = this;
        Action ok = new Action("yes") {
            private static final long serialVersionUID = 1L;

            public boolean execute(DataObject dataObject) throws Exception {
                window.closeWindow(dataObject);
                Dispatcher.invoke(yes, dataObject);
                return true;
            }
        };
        add(ok);
        CloseWindowAction no = new CloseWindowAction(this);
        no.setLabel("no");
        add(no);
    }
}
