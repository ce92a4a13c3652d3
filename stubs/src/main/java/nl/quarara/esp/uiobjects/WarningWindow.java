/* Stand-in for the in-house web UI framework (not available here): a warning with an OK button. */
package nl.quarara.esp.uiobjects;

public class WarningWindow extends Window {
    private static final long serialVersionUID = 1L;

    public WarningWindow(String message) {
        setLabel("warning");
        add(new Paragraph(message, null, true));
        CloseWindowAction ok = new CloseWindowAction(this);
        ok.setLabel("ok");
        add(ok);
    }
}
