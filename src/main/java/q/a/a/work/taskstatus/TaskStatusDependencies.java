package q.a.a.work.taskstatus;

import app.network.DriverApi;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the API and analytics tracker that each task status worker receives.
 */
public final class TaskStatusDependencies {

  public final DriverApi apiService;
  public final TaskStatusAnalytics analytics;

  public TaskStatusDependencies(
      DriverApi apiService, TaskStatusAnalytics analytics) {
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    Intrinsics.checkNotNullParameter(analytics, "analytics");
    this.apiService = apiService;
    this.analytics = analytics;
  }
}
