/* Stand-in for the in-house web UI framework (not available here): a window with a message and one closing button. */
package nl.quarara.esp.uiobjects;

public class DialogWindow extends Window {
    private static final long serialVersionUID = 1L;

    public DialogWindow(String title, String icon, String message, boolean translate, String buttonLabel, boolean modal, Object target, short width) {
        setLabel(title);
        add(new Paragraph(message, null, true));
        CloseWindowAction close = new CloseWindowAction(this);
        close.setLabel(buttonLabel == null ? "close" : buttonLabel);
        add(close);
    }
}
