/*
 * Stand-in for the in-house web UI framework (not available here): a window to write and send an
 * e-mail (to, cc, bcc, subject, urgent, body, attachments). Sending goes over SMTP to the server
 * of the suite's e-mail settings; attachments are objects with getName(), getMimeType() and
 * getContent().
 */
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message.RecipientType;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.suite.beans.EmailSettings;
import nl.quarara.vegas.suite.Suite;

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
        add(this.to);
        add(this.cc);
        add(this.bcc);
        add(this.subject);
        add(urgent);
        add(this.body);
        add(new Label(""));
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
        add(sendAction);
        add(new CloseWindowAction(this));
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
    public Object[] getAttachments() { return attachments.toArray(); }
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
        EmailSettings es = Suite.getEmailSettings();
        Properties p = new Properties();
        p.setProperty("mail.smtp.host", es.getSmtpHost());
        p.setProperty("mail.smtp.port", es.getSmtpPort());
        MimeMessage msg = new MimeMessage(Session.getInstance(p));
        msg.setFrom(new InternetAddress(from));
        addRecipients(msg, RecipientType.TO, to.getValue());
        addRecipients(msg, RecipientType.CC, cc.isHidden() ? "" : cc.getValue());
        addRecipients(msg, RecipientType.BCC, bcc.isHidden() ? "" : bcc.getValue());
        msg.setSubject(subject.getValue(), "UTF-8");
        if (urgent.getValueAsBoolean()) msg.setHeader("X-Priority", "1");
        MimeMultipart mp = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        text.setContent(body.getValue(), "text/html; charset=UTF-8");
        mp.addBodyPart(text);
        for (Object a : attachments) {
            if (a == null) continue;
            MimeBodyPart part = new MimeBodyPart();
            String type = (String) a.getClass().getMethod("getMimeType").invoke(a);
            byte[] content = (byte[]) a.getClass().getMethod("getContent").invoke(a);
            part.setDataHandler(new DataHandler(new ByteArrayDataSource(content, type == null ? "application/octet-stream" : type)));
            part.setFileName((String) a.getClass().getMethod("getName").invoke(a));
            mp.addBodyPart(part);
        }
        msg.setContent(mp);
        Transport.send(msg);
        return true;
    }

    private static void addRecipients(MimeMessage msg, RecipientType type, String addresses) throws Exception {
        for (String a : addresses.split("[;,]")) if (!a.trim().isEmpty()) msg.addRecipient(type, new InternetAddress(a.trim()));
    }

    /** After a successful send. */
    public void postSendEmail() throws Exception { }
}
