/* Stand-in for the in-house web UI framework (not available here): a panel for a schedule. */
package nl.quarara.esp.uiobjects;

public class CronSchedulePanel extends Panel {
    private static final long serialVersionUID = 1L;
}
