package q.a.a.work.taskstatus;

import app.network.DriverApi;
import t1.m.c.k;

/**
 * Holds the API and analytics tracker that each task status worker receives.
 */
public final class TaskStatusDependencies {

  public final DriverApi apiService;
  public final TaskStatusAnalytics analytics;

  public TaskStatusDependencies(
      DriverApi apiService, TaskStatusAnalytics analytics) {
    k.e(apiService, "apiService");
    k.e(analytics, "analytics");
    this.apiService = apiService;
    this.analytics = analytics;
  }
}
