/*
 * Identifies one MailHistory row by five values, the same five that begin MailHistoryDataBean.
 * Because mailTimeStamp belongs to the key, one invoice in one administration and user group can
 * have several history rows that differ only in the time of the mail.
 */
package nl.braravel.billing.db;

import java.io.Serializable;
import java.sql.Timestamp;
/**
 * Primary key of MailHistory: dataOmgeving, administratie, gebruiksgroep, factuurnummer, mailTimeStamp. It defines no equals or hashCode.
 */
public class MailHistoryPK implements Serializable
{
    private String dataOmgeving;
    private String administratie;
    private String gebruiksgroep;
    /**
     * A primitive, so it is 0 until set, while the String and Timestamp parts are null until set.
     */
    private long factuurnummer;
    private Timestamp mailTimeStamp;

    public void setDataOmgeving(String _dataOmgeving)
    {
        dataOmgeving = _dataOmgeving;
    }

    public String getDataOmgeving()
    {
        return dataOmgeving;
    }

    public void setAdministratie(String _administratie)
    {
        administratie = _administratie;
    }

    public String getAdministratie()
    {
        return administratie;
    }

    public void setGebruiksgroep(String _gebruiksgroep)
    {
        gebruiksgroep = _gebruiksgroep;
    }

    public String getGebruiksgroep()
    {
        return gebruiksgroep;
    }

    public void setFactuurnummer(long _factuurnummer)
    {
        factuurnummer = _factuurnummer;
    }

    public long getFactuurnummer()
    {
        return factuurnummer;
    }

    public void setMailTimeStamp(Timestamp _mailTimeStamp)
    {
        mailTimeStamp = _mailTimeStamp;
    }

    public Timestamp getMailTimeStamp()
    {
        return mailTimeStamp;
    }
}
