/* Stand-in for the in-house web UI framework (not available here): an e-mail address input (several addresses separated by ; or ,). */
package nl.quarara.esp.uiobjects;

public class EmailAddressField extends Field {
    private static final long serialVersionUID = 1L;

    /** An input named after its label, showing this address. */
    public EmailAddressField(String label, String value) { super(label, "text", label, value); }
    public EmailAddressField(String label, String name, String value, int length) { super(label, "text", name, value, length); }

    public String validate() {
        String m = super.validate();
        if (m != null) return m;
        for (String a : getValue().split("[;,]")) {
            if (!a.trim().isEmpty() && !a.trim().matches("[^@\\s]+@[^@\\s]+")) {
                invalid = true;
                return nl.quarara.esp.renderer.Html.tr("msg-invalid-email-address") + ": " + a.trim();
            }
        }
        return null;
    }
}
