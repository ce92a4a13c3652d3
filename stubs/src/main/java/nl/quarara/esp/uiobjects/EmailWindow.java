/*
 * Stand-in for the in-house web UI framework (not available here): a window to write and send an
 * e-mail (to, cc, bcc, subject, urgent, body, attachments), sent through MailHelper.
 */
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.mail.Attachment;
import nl.quarara.mail.MailHelper;

public class EmailWindow extends Window {
    private static final long serialVersionUID = 1L;
    private final String from;
    private final EmailAddressField to = new EmailAddressField("to", "to");
    private final EmailAddressField cc = new EmailAddressField("cc", "cc");
    private final EmailAddressField bcc = new EmailAddressField("bcc", "bcc");
    private final Field subject = new Field("subject", "text", "subject");
    private final CheckBox urgent = new CheckBox("urgent");
    private final HTMLEditor body = new HTMLEditor("e-mail");
    private final List<Object> attachments = new ArrayList<>();
    private boolean validation = true;
    private final Action sendAction;
    private ArrayList parts;

    public EmailWindow(String from, String to, boolean cc, boolean bcc, String subject, Object[] attachments, String body) {
        this(from, to, cc, null, bcc, null, subject, attachments, body);
    }

    public EmailWindow(String from, String to, boolean cc, String ccAddress, boolean bcc, String bccAddress, String subject, Object[] attachments, String body) {
        this.from = from;
        setLabel("e-mail");
        this.to.setValue(to);
        this.to.setMandatory(true);
        this.cc.setValue(ccAddress);
        this.cc.setHidden(!cc);
        this.bcc.setValue(bccAddress);
        this.bcc.setHidden(!bcc);
        this.subject.setValue(subject);
        this.body.setValueAsString(body);
        urgent.setName("urgent");
        if (attachments != null) this.attachments.addAll(Arrays.asList(attachments));
        sendAction = new Action("send") {
            private static final long serialVersionUID = 1L;

            public boolean execute(DataObject dataObject) throws Exception {
                if (send(dataObject)) {
                    postSendEmail();
                    closeWindow(dataObject);
                }
                return true;
            }
        };
        sendAction.setName("send");
    }

    /**
     * The window's parts, taken from the getters the first time they are needed (after any
     * subclass is constructed), so a subclass's versions of the fields and send action are used.
     */
    protected ArrayList children() {
        if (parts == null) {
            parts = new ArrayList(Arrays.asList(new UIObject[] {getToAddressField(), getCcAddressField(), bcc,
                    getSubjectField(), getUrgentCheckBox(), getMailBodyUIObject(), new Label(""), getSendAction(),
                    new CloseWindowAction(this)}));
        }
        return parts;
    }

    /** The window shows its parts (fields, send and close). */
    protected void renderChildren(nl.quarara.esp.renderer.Html h) throws Exception {
        for (Object o : new ArrayList(children())) ((UIObject) o).renderTo(h);
    }

    public EmailWindow(String from, String to, boolean cc, String ccAddress, boolean bcc, String bccAddress, String subject, Object attachments, String body, boolean readOnly) {
        this(from, to, cc, ccAddress, bcc, bccAddress, subject, attachments instanceof Object[] ? (Object[]) attachments : null, body);
    }

    public EmailAddressField getToAddressField() { return to; }
    public EmailAddressField getCcAddressField() { return cc; }
    public Field getSubjectField() { return subject; }
    public CheckBox getUrgentCheckBox() { return urgent; }
    public InputComponent getMailBodyUIObject() { return body; }
    public Action getSendAction() { return sendAction; }
    public Attachment[] getAttachments() { return attachments.toArray(new Attachment[0]); }
    public MailHelper getMailHelper() { return new MailHelper(); }
    public void replaceAttachments(ArrayList list) { attachments.clear(); if (list != null) attachments.addAll(list); }
    public void setUploadAttachmentsEnabled(boolean enabled) { }
    public void setValidation(boolean validation) { this.validation = validation; }
    public void setCcAddress(String address) { cc.setValue(address); cc.setHidden(false); }

    /** Sends the mail; false (with the fields marked) when an address is wrong. */
    public boolean send(DataObject dataObject) throws Exception {
        if (validation) {
            for (InputComponent f : new InputComponent[] {to, cc, bcc}) {
                String m = f.validate();
                if (m != null) throw new UserErrorMessage(m);
            }
        }
        getMailHelper().sendMessage(from, to.getValue(), cc.isHidden() ? "" : cc.getValue(), bcc.isHidden() ? "" : bcc.getValue(),
                subject.getValue(), body.getValue(), getAttachments(), null, urgent.getValueAsBoolean());
        return true;
    }

    /** After a successful send. */
    public void postSendEmail() throws Exception { }
}
