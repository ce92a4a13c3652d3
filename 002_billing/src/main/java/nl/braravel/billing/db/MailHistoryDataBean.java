/*
 * Carries one MailHistory row, the record of one mail sent for an invoice. Its first five fields
 * form the key that MailHistoryPK also holds: data environment, administration, user group,
 * invoice number and the time of the mail. The remaining fields hold the addresses, subject,
 * importance flag and body. Strings default to empty, factuurnummer to 0 and the timestamp to
 * null.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

import java.sql.Timestamp;

/**
 * Transfer bean for MailHistory.
 */
public class MailHistoryDataBean implements Serializable
{
    protected String dataOmgeving = "";

    protected String administratie = "";

    protected String gebruiksgroep = "";

    /**
     * Invoice number, a long, so values beyond the int range fit.
     */
    protected long factuurnummer = 0;

    /**
     * The only field without a default: it stays null until set, although it is part of the key.
     */
    protected Timestamp mailTimeStamp;

    protected String fromAddress = "";

    protected String toAddress = "";

    /**
     * The getter and setter are getCCAddress and setCCAddress. By the JavaBeans decapitalize rule
     * the property is CCAddress, not cCAddress, because its first two letters are upper case. The
     * same holds for BCCAddress.
     */
    protected String cCAddress = "";

    protected String bCCAddress = "";

    protected String subject = "";

    /**
     * False by default, and the mail is then stored as normal importance.
     */
    protected boolean importance = false;

    protected String mailBody = "";

    /**
     * Constructor<br>
     */
    public MailHistoryDataBean()
    {
        super();
    }

    public String getDataOmgeving()
    {
        return dataOmgeving;
    }

    public void setDataOmgeving(String _dataOmgeving)
    {
        dataOmgeving = _dataOmgeving;
    }

    public String getAdministratie()
    {
        return administratie;
    }

    public void setAdministratie(String _administratie)
    {
        administratie = _administratie;
    }

    public String getGebruiksgroep()
    {
        return gebruiksgroep;
    }

    public void setGebruiksgroep(String _gebruiksgroep)
    {
        gebruiksgroep = _gebruiksgroep;
    }

    public long getFactuurnummer()
    {
        return factuurnummer;
    }

    public void setFactuurnummer(long _factuurnummer)
    {
        factuurnummer = _factuurnummer;
    }

    public Timestamp getMailTimeStamp()
    {
        return mailTimeStamp;
    }

    public void setMailTimeStamp(Timestamp _mailTimeStamp)
    {
        mailTimeStamp = _mailTimeStamp;
    }

    public String getFromAddress()
    {
        return fromAddress;
    }

    public void setFromAddress(String _fromAddress)
    {
        fromAddress = _fromAddress;
    }

    public String getToAddress()
    {
        return toAddress;
    }

    public void setToAddress(String _toAddress)
    {
        toAddress = _toAddress;
    }

    public String getCCAddress()
    {
        return cCAddress;
    }

    public void setCCAddress(String _cCAddress)
    {
        cCAddress = _cCAddress;
    }

    public String getBCCAddress()
    {
        return bCCAddress;
    }

    public void setBCCAddress(String _bCCAddress)
    {
        bCCAddress = _bCCAddress;
    }

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String _subject)
    {
        subject = _subject;
    }

    public boolean getImportance()
    {
        return importance;
    }

    public void setImportance(boolean _importance)
    {
        importance = _importance;
    }

    public String getMailBody()
    {
        return mailBody;
    }

    public void setMailBody(String _mailBody)
    {
        mailBody = _mailBody;
    }
}
