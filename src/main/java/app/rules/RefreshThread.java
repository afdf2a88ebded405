/*
 * Initializes RulesChecker off the calling thread. On the first run for a given SchedulerState, it
 * also schedules the checker to repeat daily on that state's executor, starting at once.
 */
package app.rules;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public class RefreshThread extends Thread {

  public final SchedulerState state;

  public RefreshThread(SchedulerState schedulerState) {
    super();

    state = schedulerState;
  }

  @Override
  public void run() {
    RulesChecker.getInstance().initialize();

    try {
      // When firstRun is true, state.executor must already be set.
      if (state.firstRun) {
        // repeat the check every 86400 seconds (one day)
        state.executor.scheduleAtFixedRate(RulesChecker.getInstance(), 0L, 86400L, TimeUnit.SECONDS);
      }

      // Not reached when scheduling is rejected, so firstRun stays true and a later run tries
      // again.
      state.firstRun = false;
    }
    catch (RejectedExecutionException e) { /* do nothing */ }
  }

}
