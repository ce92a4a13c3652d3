package nl.braravel.billing.util.quartz;

import nl.quarara.jeelog.Log;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

public class JobScheduleHelper {

  /**
   * In onderstaande methode wordt de jobScheduler gestart.
   * @throws SchedulerException
   */
  public static void startJobScheduler() throws SchedulerException {
    Log.info("QUARTZ: Trying to start JobScheduler...");
    // StdSchedulerFactory returns the same default scheduler for the configuration on each call,
    // so these methods act on one shared instance.
    Scheduler sched = new StdSchedulerFactory().getScheduler();
    if( ! sched.isStarted()) {
      sched.start();
      Log.info("QUARTZ: JobScheduler started.");
    } else {
      Log.info("QUARTZ: JobScheduler already started.");
    }
  }
  
  /**
   * Methode voor het afsluiten van de JobScheduler.
   * @throws Exception
   */
  public static void shutdownJobScheduler() throws Exception {
    Log.info("QUARTZ: Trying to shutdown JobScheduler...");
    Scheduler sched = new StdSchedulerFactory().getScheduler();
    if(sched.isStarted()) {
      // After shutdown a Quartz scheduler cannot be started again.
      sched.shutdown();
      Log.info("QUARTZ: JobScheduler has been shutdown.");
    } else {
      Log.info("QUARTZ: JobScheduler has not been started, so cannot shutdown.");
    }
  }
  
  /**
   * 
   * @return true indien jobscheduler gestart is anders false.
   * @throws SchedulerException
   */
  public static boolean isJobSchedulerStarted() throws SchedulerException {
    Scheduler sched = new StdSchedulerFactory().getScheduler();
    return sched.isStarted();
  }

}
