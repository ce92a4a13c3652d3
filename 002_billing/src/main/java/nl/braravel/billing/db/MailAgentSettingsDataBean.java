/*
 * Carries one MailAgentSettings row between the screen, the schedule helper and the database. It
 * holds the data environment, the run schedule, the active flag with its two timestamps, the user,
 * the sender and rejection mail addresses, three template numbers and two send flags. When
 * MailAgentSettingsAdapter creates settings for a new data environment, it sets only dataOmgeving
 * and userId, so every other value is the default declared here.
 */
package nl.braravel.billing.db;

import java.io.Serializable;

import java.sql.Timestamp;

/**
 * Transfer bean for MailAgentSettings.
 */
public class MailAgentSettingsDataBean implements Serializable
{
    /**
     * Names the data environment that the settings belong to, and MailAgentScheduleHelper looks
     * the settings up by it.
     */
    protected String dataOmgeving = "";

    protected String parameters = "";

    /**
     * The run schedule, which the adapter edits as a cron expression. A bean made for a new
     * environment keeps the empty default until the screen saves a value.
     */
    protected String runSchedule = "";

    /**
     * False by default. Newly created settings start inactive unless a caller sets it.
     */
    protected boolean active = false;

    /**
     * No default: both timestamps stay null until something sets them, so readers must allow for
     * null.
     */
    protected Timestamp lastStatusChange;

    protected Timestamp lastRunTime;

    /**
     * The adapter fills this from the session's user code when it creates the settings.
     */
    protected String userId = "";

    protected String mailadresVerzender = "";

    protected String mailadresVerzenderWeergave = "";

    protected String mailadresAfgekeurd = "";

    /**
     * The three template numbers default to 0, and the adapter shows them as fields built from the
     * attribute meta.
     */
    protected int mailTemplateNogTeAccorderen = 0;

    protected int mailTemplateAfgekeurd = 0;

    protected int mailTemplateDoorgestuurd = 0;

    /**
     * The two send flags are the fields the adapter shows as check boxes, because their names
     * begin with verzendenBij.
     */
    protected boolean verzendenBijNogTeAccorderen = false;

    protected boolean verzendenBijAfgekeurd = false;

    /**
     * Constructor<br>
     */
    public MailAgentSettingsDataBean()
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

    public String getParameters()
    {
        return parameters;
    }

    public void setParameters(String _parameters)
    {
        parameters = _parameters;
    }

    public String getRunSchedule()
    {
        return runSchedule;
    }

    public void setRunSchedule(String _runSchedule)
    {
        runSchedule = _runSchedule;
    }

    /**
     * A boolean getter named get and not is. JavaBeans introspection accepts get for any type, so
     * the property is still active.
     */
    public boolean getActive()
    {
        return active;
    }

    public void setActive(boolean _active)
    {
        active = _active;
    }

    public Timestamp getLastStatusChange()
    {
        return lastStatusChange;
    }

    public void setLastStatusChange(Timestamp _lastStatusChange)
    {
        lastStatusChange = _lastStatusChange;
    }

    public Timestamp getLastRunTime()
    {
        return lastRunTime;
    }

    public void setLastRunTime(Timestamp _lastRunTime)
    {
        lastRunTime = _lastRunTime;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String _userId)
    {
        userId = _userId;
    }

    public String getMailadresVerzender()
    {
        return mailadresVerzender;
    }

    public void setMailadresVerzender(String _mailadresVerzender)
    {
        mailadresVerzender = _mailadresVerzender;
    }

    public String getMailadresVerzenderWeergave()
    {
        return mailadresVerzenderWeergave;
    }

    public void setMailadresVerzenderWeergave(String _mailadresVerzenderWeergave)
    {
        mailadresVerzenderWeergave = _mailadresVerzenderWeergave;
    }

    public String getMailadresAfgekeurd()
    {
        return mailadresAfgekeurd;
    }

    public void setMailadresAfgekeurd(String _mailadresAfgekeurd)
    {
        mailadresAfgekeurd = _mailadresAfgekeurd;
    }

    public int getMailTemplateNogTeAccorderen()
    {
        return mailTemplateNogTeAccorderen;
    }

    public void setMailTemplateNogTeAccorderen(int _mailTemplateNogTeAccorderen)
    {
        mailTemplateNogTeAccorderen = _mailTemplateNogTeAccorderen;
    }

    public int getMailTemplateAfgekeurd()
    {
        return mailTemplateAfgekeurd;
    }

    public void setMailTemplateAfgekeurd(int _mailTemplateAfgekeurd)
    {
        mailTemplateAfgekeurd = _mailTemplateAfgekeurd;
    }

    public int getMailTemplateDoorgestuurd()
    {
        return mailTemplateDoorgestuurd;
    }

    public void setMailTemplateDoorgestuurd(int _mailTemplateDoorgestuurd)
    {
        mailTemplateDoorgestuurd = _mailTemplateDoorgestuurd;
    }

    public boolean getVerzendenBijNogTeAccorderen()
    {
        return verzendenBijNogTeAccorderen;
    }

    public void setVerzendenBijNogTeAccorderen(boolean _verzendenBijNogTeAccorderen)
    {
        verzendenBijNogTeAccorderen = _verzendenBijNogTeAccorderen;
    }

    public boolean getVerzendenBijAfgekeurd()
    {
        return verzendenBijAfgekeurd;
    }

    public void setVerzendenBijAfgekeurd(boolean _verzendenBijAfgekeurd)
    {
        verzendenBijAfgekeurd = _verzendenBijAfgekeurd;
    }
}
