/*
 * Quartz job run on each firing of a mail agent trigger: it takes the data environment from the
 * job's data map under QUARTZ_SUBMITTEDJOB and passes it to MailAgentScheduleHelper.executeJob.
 */
package nl.braravel.billing.util.quartz.mailagent;

import nl.quarara.jeelog.Log;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Class that implements the Quartz Job interface
 */
public class MailAgentScheduleQuartzJob implements Job {

  /**
   * The helper loads the job class by this name when it builds the JobDetail.
   */
  public static final String CLASSNAME                      = MailAgentScheduleQuartzJob.class.getName();
  public static final String QUARTZ_SUBMITTEDJOB            = "QZ_SBMJOB";
  
  /**
   * Creates the schedule agent.
   */
  public MailAgentScheduleQuartzJob() {
    super();
  }

  /* (non-Javadoc)
   * @see org.quartz.Job#execute(org.quartz.JobExecutionContext)
   */
  public void execute(JobExecutionContext context) throws JobExecutionException {
    try {
      JobDataMap jobDataMap = context.getJobDetail().getJobDataMap();
      // This key must match the one the helper used when it created the job, or the environment
      // read here is null.
      String dataOmgeving = (String)jobDataMap.get(QUARTZ_SUBMITTEDJOB);   
      Log.info("Quartz: Start Mailagent with jobId: " + dataOmgeving);
      MailAgentScheduleHelper.executeJob(dataOmgeving);
      Log.info("Quartz: End Mailagent with jobId: " + dataOmgeving);
      
    } catch(Exception e) {   
      Log.info("Quartz: EXCEPTION");
      // The exception is logged and rethrown, so Quartz treats the run as failed.
      if(e.getMessage()!=null){
        Log.info("Quartz: Error -> " + e.getMessage());
      }
      e.printStackTrace();
      // The original exception is kept as the cause, and Quartz records the firing as failed.
      throw new JobExecutionException("Quartz: Fout bij uitvoeren geplande taak: " + e.getMessage(), e);
    }
  }
}
