/*
 * Shared between RefreshThread runs, so only the first successful run schedules the daily rules
 * check on the executor.
 */
package app.rules;

import java.util.concurrent.ScheduledExecutorService;

public class SchedulerState {
  public ScheduledExecutorService executor = null;
  public boolean firstRun = true;
}
