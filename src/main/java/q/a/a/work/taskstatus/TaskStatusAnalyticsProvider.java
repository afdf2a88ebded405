/*
 * Supplies TaskStatusAnalytics through a raw javax.inject Provider. Each get call builds a new one
 * around the currently provided AnalyticsReporter.
 */
package q.a.a.work.taskstatus;

import javax.inject.Provider;

import app.analytics.events.AnalyticsReporter;

public final class TaskStatusAnalyticsProvider implements Provider {

  public final Provider<AnalyticsReporter> analyticsProvider;

  public TaskStatusAnalyticsProvider(Provider<AnalyticsReporter> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    return new TaskStatusAnalytics(analyticsProvider.get());
  }
}
