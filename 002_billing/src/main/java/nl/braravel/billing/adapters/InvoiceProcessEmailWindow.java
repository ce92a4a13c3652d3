/*
 * Provides the mail window for sending invoices from an InvoiceProcessAdapter, in two modes chosen
 * by multipleInvoicesSelected. With one invoice the user edits To, Cc and Subject and one message
 * is sent. With several, the To and Subject fields are locked and each invoice goes to the e-mail
 * address stored on its historical invoice header, with a subject built for that invoice. After
 * each send the process is marked sent, the adapter updates the historical invoice, a mail-history
 * entry is written and a result message is queued on the adapter, then the window closes.
 */
package nl.braravel.billing.adapters;

import nl.braravel.billing.db.InvoiceProcess;
import nl.braravel.billing.dbhelpers.HistorischeFactuurHelper;
import nl.braravel.billing.dbhelpers.MailHistoryHelper;
import nl.braravel.fak.verzorgingsgebied.db.HistorieFactuurkop;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.EmailAddressField;
import nl.quarara.esp.uiobjects.EmailWindow;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.mail.Attachment;
import nl.quarara.mail.MailHelper;

class InvoiceProcessEmailWindow extends EmailWindow{
    private static final long serialVersionUID = -98628659269638027L;
    /**
     * Fixed Cc address: when blank the Cc field is hidden, and in the multi-invoice loop it is the
     * Cc of every message.
     */
    final String ccAddress;
    final InvoiceProcess[] invoiceProcesses;
    final String fromAddress;
    /**
     * Subject stored in every mail-history entry in both modes, although multi-invoice messages
     * are sent with a per-invoice subject.
     */
    final String subject;
    final InvoiceProcessAdapter invoiceProcessAdapter;

    InvoiceProcessEmailWindow(InvoiceProcessAdapter adapter,final String title, final String defaultTo, final boolean showCc, final boolean showUrgent, final String mailBody, final Attachment[] attachments, final String defaultSubject, String ccAddress,InvoiceProcess[] invoiceProcesses, String fromAddress, String subject) {
        super(title, defaultTo, showCc, showUrgent, mailBody, attachments, defaultSubject);
        this.invoiceProcessAdapter =adapter;
        this.ccAddress =ccAddress;
        this.invoiceProcesses = invoiceProcesses;
        this.fromAddress = fromAddress;
        this.subject = subject;

    }

    public EmailAddressField getCcAddressField() {
        EmailAddressField cc = super.getCcAddressField();
        // A null or whitespace-only ccAddress hides the field; otherwise the value is written
        // again on every call, so the single-invoice send, which fetches this field anew, sends
        // ccAddress.
        if (ccAddress != null && ccAddress.trim().length() > 0) {
            cc.setValue(ccAddress);
        }
        else {
            cc.setHidden(true);
        }

        return cc;
    }

    public EmailAddressField getToAddressField() {
        EmailAddressField toAddress = super.getToAddressField();
        // Locked for several invoices because each message then takes its recipient from its own
        // invoice, not from this field.
        if (multipleInvoicesSelected()) {
            toAddress.setDisabled(true);
        }
        return toAddress;
    }

    public Field getSubjectField() {
        Field subject = super.getSubjectField();
        // Locked for several invoices because each message then gets its subject from
        // HistorischeFactuurHelper.getMailSubject.
        if (multipleInvoicesSelected()) {
            subject.setDisabled(true);
        }
        return subject;
    }

    /**
     * False for a null array or a single element, so both cases take the single-invoice branch of
     * the send action.
     */
    final boolean multipleInvoicesSelected(){
        return invoiceProcesses != null && invoiceProcesses.length > 1;
    }


public Action getSendAction() {

        Action action = new Action("button-ok", invoiceProcessAdapter, invoiceProcessAdapter.getDefaultAction()) {
            private static final long serialVersionUID = -6909461321043057849L;

            public boolean execute(DataObject dataObject) throws Exception {
                MailHelper mailHelper = getMailHelper();
                int invoicesSent = 0;
                InvoiceProcess invoiceProcess = null;
                if (multipleInvoicesSelected()){
                    for (int i = 0;i<invoiceProcesses.length;i++){
                    invoiceProcess = invoiceProcesses[i];
                     // Attachments are replaced before each send so each message carries the
                     // documents prepared for its own invoice; getAttachments() below reads what
                     // this call set.
                     InvoiceProcessEmailWindow.this.replaceAttachments(invoiceProcessAdapter.handleAttachmentsAndWritingPaperAndCopyImage(invoiceProcess));
                     HistorieFactuurkop historischeFactuur = (HistorieFactuurkop)invoiceProcess.getObject();
                     String toAddress = historischeFactuur.getEFEmailAdresA();
                     // Invoices without a usable address are skipped with a per-invoice message
                     // and are not marked sent; with three selected and one blank address, one
                     // no-recipient message is queued and the sent count is 2.
                     if (toAddress != null && toAddress.trim().length() != 0){
                         mailHelper.sendMessage(fromAddress, toAddress, ccAddress, null, HistorischeFactuurHelper.getMailSubject(historischeFactuur), getMailBodyUIObject().getValue(), getAttachments(), null, getUrgentCheckBox().getValueAsBoolean());
                            invoicesSent++;
                            invoiceProcess.setSent(true);
                            invoiceProcessAdapter.handleHistorischeFactuurAfterMailSent(historischeFactuur, historischeFactuur.getEFEmailAdresA());
                            MailHistoryHelper.createMailHistoryEntry(historischeFactuur, fromAddress, subject, getUrgentCheckBox().getValueAsBoolean(), System.currentTimeMillis(), getMailBodyUIObject().getValue());
                     }else{
                         invoiceProcessAdapter.addMessageForUpdatedAdapter("tmp-invoice-no-recipient-address", historischeFactuur.getHstFNummer());
                     }
                    }
                    invoiceProcessAdapter.addMessageForUpdatedAdapter("tmp-invoices-sent", invoicesSent);
                }
                else{
                    // Needs a non-empty array; here the historical invoice is looked up by the
                    // final invoice number instead of taken from the process object.
                    invoiceProcess = invoiceProcesses[0];
                    InvoiceProcessEmailWindow.this.replaceAttachments(
                            invoiceProcessAdapter.handleAttachmentsAndWritingPaperAndCopyImage(invoiceProcess));
                    HistorieFactuurkop historischeFactuur = HistorischeFactuurHelper.getHistorischeFactuur(invoiceProcess.getDefinitieffactuurnummer());
                    // Recipient and subject are whatever the user left in the window fields.
                    mailHelper.sendMessage(fromAddress, getToAddressField().getValue(), getCcAddressField().getValue(), null, getSubjectField().getValue(),
                            getMailBodyUIObject().getValue(), getAttachments(), null, getUrgentCheckBox().getValueAsBoolean());
                    invoiceProcess.setSent(true);
                    invoiceProcessAdapter.handleHistorischeFactuurAfterMailSent(historischeFactuur, getToAddressField().getValue());
                    MailHistoryHelper.createMailHistoryEntry(historischeFactuur, fromAddress, subject, getUrgentCheckBox().getValueAsBoolean(), System.currentTimeMillis(), getMailBodyUIObject().getValue());
                    invoiceProcessAdapter.addMessageForUpdatedAdapter("tmp-invoice-sent", Long.valueOf(invoiceProcess.getDefinitieffactuurnummer()).intValue());
                }
                
                // Runs after either branch, once all result messages are queued on the adapter.
                closeWindow(dataObject);

                return false;
            }
        }.setIcon("tick.png").setDefault(true);
        return action;
    }
}
