/*
 * Controls one mail agent per data environment on the shared Quartz scheduler, and runs its work.
 * Starting an agent registers one job and one cron trigger, both named after the data environment
 * in group "DEFAULT", with that environment stored in the job's data map; stopping deletes that
 * job. When the trigger fires, MailAgentScheduleQuartzJob reads the environment back and calls
 * executeJob. executeJob groups invoices awaiting approval by location and mails each resolved
 * user once. Start and stop also set the active flag and status-change time on the environment's
 * settings.
 */
package nl.braravel.billing.util.quartz.mailagent;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nl.braravel.billing.db.GebruikerAccorderen;
import nl.braravel.billing.db.MailAgentSettings;
import nl.braravel.billing.db.MailAgentSettingsDataBean;
import nl.braravel.billing.db.MailAgentSettingsManagerFactory;
import nl.braravel.billing.db.MailTemplate;
import nl.braravel.billing.db.RoutetabelFactuur;
import nl.braravel.billing.dbhelpers.GebruikerAccorderenHelper;
import nl.braravel.billing.dbhelpers.MailAgentSettingsHelper;
import nl.braravel.billing.dbhelpers.MailTemplateHelper;
import nl.braravel.billing.dbhelpers.RoutetabelFactuurHelper;
import nl.braravel.billing.util.datasources.TeAccorderenFacturenDataSource;
import nl.braravel.billing.util.helpers.Formathelper;
import nl.braravel.billing.util.quartz.JobScheduleHelper;
import nl.quarara.esp.reporting.XHTMLMerger;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.mail.MailHelper;

import org.quartz.CronTrigger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

public abstract class MailAgentScheduleHelper {

  /**
   * MailAgents starten die actief zijn. Deze methode wordt aangeroepen bij het starten van de applicatie.
   */  
  public static void startMailAgentsAtStartApplication() throws Exception {
    // Queries all mail agent settings with an empty query; only entries flagged active get a job,
    // so inactive environments stay unscheduled after a restart.
    Collection mailagentSettingsColl = MailAgentSettingsManagerFactory.getInstance().getCollection(QueryFactory.create());
    Iterator iterator = mailagentSettingsColl.iterator();
    while (iterator.hasNext()) {
      MailAgentSettings mailagentSettings = (MailAgentSettings)iterator.next();
      if(mailagentSettings != null && mailagentSettings.getActive()) {
        // Starts by environment key, so the settings are looked up again inside startMailAgent.
        startMailAgent(mailagentSettings.getDataOmgeving());
      }
    }
  }
  
  /**
   * Haal de mailagent settings op voor opgegeven data-omgeving.
   * @param dataOmgeving
   */
  public static MailAgentSettings getMailagentSettings(String dataOmgeving) throws Exception{
    // Any lookup failure, including an unknown key, is turned into null, so callers test for null
    // rather than catch.
    try {
      return MailAgentSettingsManagerFactory.getInstance().findByPrimaryKey(dataOmgeving);
    } catch (Exception ex) {
      return null;
    }
  }
  
  /**
   * MailAgent starten voor de opgegeven dataOmgeving.
   * @param dataOmgeving
   */  
  public static void startMailAgent(String dataOmgeving) throws Exception {
    MailAgentSettings mailagentSettings = getMailagentSettings(dataOmgeving);
    // The job is scheduled before the active flag is set; if scheduling throws, the settings keep
    // their previous active state.
    addMailAgentScheduleJob(mailagentSettings);
    mailagentSettings.setActive(true);
    mailagentSettings.setLastStatusChange(new Timestamp(System.currentTimeMillis()));
    Log.info("MailAgent started");
  }

  /**
   * MailAgent stoppen voor de opgegeven dataOmgeving.
   * @param dataOmgeving
   */  
  public static void stopMailAgent(String dataOmgeving) throws Exception {
    // The job is removed first, whether or not settings exist for this environment.
    deleteMailAgentJobFromScheduler(dataOmgeving);
    MailAgentSettings mailagentSettings = getMailagentSettings(dataOmgeving);
    if(mailagentSettings!= null) {
      mailagentSettings.setActive(false);
      mailagentSettings.setLastStatusChange(new Timestamp(System.currentTimeMillis()));
      Log.info("MailAgent stopped");
    }
  }
  
  /**
   * Controleer of mailAgent is gestart. Deze informatie is afkomstig uit de mailAgentSettings en de jobScheduler.
   * De mailAgent moet actief zijn in de mailAgentSettings en de jobScheduler moet zijn gestart.
   */
  public static boolean isStarted(String dataOmgeving) throws Exception {
    MailAgentSettings mailagentSettings = getMailagentSettings(dataOmgeving);
    if(mailagentSettings != null) {
      // Both conditions are needed: an agent flagged active in its settings does nothing while the
      // scheduler itself is not started.
      boolean jobSchedulerStarted = JobScheduleHelper.isJobSchedulerStarted();
      boolean mailagentActive     = mailagentSettings.getActive();
      return jobSchedulerStarted && mailagentActive; 
    } else {
      return false;
    }
  }
  
  private static void addMailAgentScheduleJob(MailAgentSettings mailAgentSettings) throws Exception {
    String dataOmgeving = mailAgentSettings.getDataOmgeving();
    // The job name equals the data environment, so each environment has at most one job in group
    // "DEFAULT"; the job class is loaded by name from the Quartz job's own constant.
    JobDetail jobDetail = new JobDetail(dataOmgeving, "DEFAULT", Class.forName(MailAgentScheduleQuartzJob.CLASSNAME));
    JobDataMap jobDataMap = jobDetail.getJobDataMap();
    // The environment is stored under the key that the Quartz job reads back when it fires.
    jobDataMap.put(MailAgentScheduleQuartzJob.QUARTZ_SUBMITTEDJOB, dataOmgeving);
    // The trigger is also named after the environment and points at the job of that name;
    // getRunSchedule must hold a valid cron expression, otherwise the constructor throws before
    // anything is scheduled.
    CronTrigger cronTrigger = new CronTrigger(dataOmgeving, "DEFAULT", dataOmgeving, "DEFAULT", mailAgentSettings.getRunSchedule());
    Scheduler sched = new StdSchedulerFactory().getScheduler();
    
    try {
      Log.info("Job " + dataOmgeving +  " starting...");
      scheduleMailAgent(dataOmgeving, jobDetail, cronTrigger, sched);
      
    } catch (Exception e) {
      // Any failure of the first attempt is treated as an existing job of that name. That job is
      // deleted, and Quartz removes its triggers with it. Scheduling is then tried once more, and
      // errors from the retry reach the caller.
      Log.info("Job " + dataOmgeving +  " already existed, deleting...");
      deleteMailAgentJobFromScheduler(dataOmgeving);
      Log.info("Job " + dataOmgeving +  " deleted");
      scheduleMailAgent(dataOmgeving, jobDetail, cronTrigger, sched);
    } finally {
      Log.info("Job " + dataOmgeving +  " started");
    }
  }
  
  private static void deleteMailAgentJobFromScheduler(String dataOmgeving) throws SchedulerException {
    Scheduler sched = new StdSchedulerFactory().getScheduler();
    sched.deleteJob(dataOmgeving, "DEFAULT");
  }
  
  private static void scheduleMailAgent(
      String jobNumber, JobDetail jobDetail,  CronTrigger cronTrigger, Scheduler sched)
      throws Exception {
    // Reads the job and trigger back only to log the job class and cron expression that Quartz
    // actually stored.
    sched.scheduleJob(jobDetail, cronTrigger);
    jobDetail = sched.getJobDetail(jobNumber, "DEFAULT");
    Log.info(jobDetail.getJobClass().getName());
    cronTrigger = (CronTrigger)sched.getTrigger(jobNumber, "DEFAULT");
    Log.info(cronTrigger.getCronExpression());
  }

  public static void createMailAgentSettings(MailAgentSettingsDataBean mailAgentSettingsBean) throws Exception{
    MailAgentSettingsManagerFactory.getInstance().create(mailAgentSettingsBean);
  }

  /**
   * Triggered vanuit de Quartz scheduler. MailAgent scheduler roept deze methode aan.
   * E-mails worden verzonden op basis van de settings, vastgelegd voor de betreffende data omgeving.
   * @param dataOmgeving
   */
  public static void executeJob(String dataOmgeving) throws Exception {
    Log.debug("Executing mailagent job");
    MailAgentSettings mailAgentSettings = MailAgentSettingsHelper.getMailAgentSettings(dataOmgeving);
    // Nothing is sent, and the last run time is not updated, unless settings exist and mailing for
    // invoices still to be approved is switched on.
    if(mailAgentSettings!=null && mailAgentSettings.getVerzendenBijNogTeAccorderen()) {
      HashMap teAccorderenFacturenMap = new HashMap();
      MailHelper mailHelper = new MailHelper();
      Collection col = RoutetabelFactuurHelper.getTeAccorderenFacturen(dataOmgeving);
      if(col!=null && col.size()>0) {
        Iterator it = col.iterator();
        while(it.hasNext()) {
          RoutetabelFactuur rtf = (RoutetabelFactuur)it.next();
          ArrayList teAccorderenFacturen = null;
          String locatie = rtf.getLocatie();
          // Groups invoices by location; for example, f1 and f2 at location A and f3 at B give
          // {A=[f1,f2], B=[f3]}, so at most two mails are sent below.
          if(teAccorderenFacturenMap.containsKey(locatie)) {
            teAccorderenFacturen = (ArrayList)teAccorderenFacturenMap.get(locatie);
          } else {
            teAccorderenFacturen = new ArrayList(1);
            teAccorderenFacturenMap.put(locatie, teAccorderenFacturen);
          }
          teAccorderenFacturen.add(rtf);
        }
      }
      
      if(teAccorderenFacturenMap.size()>0) {
        MailTemplate mailTemplate = MailTemplateHelper.getMailTemplate(mailAgentSettings.getDataOmgeving(), mailAgentSettings.getMailTemplateNogTeAccorderen());
        // A missing template aborts the whole run with a translated message; the exception reaches
        // the Quartz job, which reports the run as failed.
        if(mailTemplate == null) throw new Exception(ESPTranslationContext.getTranslationHelper().translate("msg-mailtemplate-niet-gevonden"));
        Iterator teAccorderenFacturenIt = teAccorderenFacturenMap.entrySet().iterator();
        while(teAccorderenFacturenIt.hasNext()) {
          Map.Entry pairs = (Map.Entry)teAccorderenFacturenIt.next();
          // The location key used for grouping serves as the id of the approving user.
          String gebruikersID = (String)pairs.getKey();
          ArrayList teAccorderenFacturen = (ArrayList)pairs.getValue();
          GebruikerAccorderen gebruikerAccorderen = GebruikerAccorderenHelper.getGebruikerAccorderen(gebruikersID);
          if(gebruikerAccorderen!=null) {
            String mailAddress = GebruikerAccorderenHelper.getMailAddress(gebruikerAccorderen);
            // Unknown users and users without a resolvable address are skipped without logging, so
            // their invoices get no mail in this run.
            if(mailAddress!=null) {
              TeAccorderenFacturenDataSource ds = new TeAccorderenFacturenDataSource(teAccorderenFacturen, mailAgentSettings.getMailadresVerzenderWeergave(), gebruikerAccorderen.getGebruikerNaam());
              XHTMLMerger merger = new XHTMLMerger();
              String from = Formathelper.getEmailAddress(mailAgentSettings.getMailadresVerzender(), mailAgentSettings.getMailadresVerzenderWeergave());
              String to = gebruikerAccorderen.getEMailadres();
              String mailsubject = mailTemplate.getNaam();
              // The template is merged with a data source holding this user's invoices, the sender
              // display name and the user's name.
              String mailtext = merger.process(ds, mailTemplate.getTemplate());
              mailHelper.sendMessage(from, to, null, null, mailsubject, mailtext, null, null, true);
              Log.debug("E-mail sent from " + from + " to " + to + " with subject: " + mailsubject + ".");
              // Records when this user was last mailed.
              gebruikerAccorderen.setTijdstipLaatsteMail(new Timestamp(System.currentTimeMillis()));
            }
          }
          // Each processed entry is removed, so the map empties as the loop goes on.
          teAccorderenFacturenIt.remove();
        }
      }
      // The last run time is set even when no invoices were found.
      mailAgentSettings.setLastRunTime(new Timestamp(System.currentTimeMillis()));
    }
    Log.debug("Finished executing mailagent job");
  }

}
