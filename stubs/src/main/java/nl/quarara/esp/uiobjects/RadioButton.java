/* Stand-in for the in-house web UI framework (not available here): one choice of a radio group. */
package nl.quarara.esp.uiobjects;

public class RadioButton extends InputComponent {
    private static final long serialVersionUID = 1L;
    private final String choice;
    boolean checked;

    public RadioButton(String label, String value) { this.label = label; this.choice = value; }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked && parent instanceof RadioGroup) ((RadioGroup) parent).setSelectedValue(choice);
    }
    public String getChoice() { return choice; }
}
