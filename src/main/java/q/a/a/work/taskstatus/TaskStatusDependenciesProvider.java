/*
 * Builds a new TaskStatusDependencies on each get, resolving the API client first and then the
 * task status analytics.
 */
package q.a.a.work.taskstatus;

import javax.inject.Provider;

import app.network.DriverApi;

public final class TaskStatusDependenciesProvider implements
    Provider {

  public final Provider<DriverApi> apiServiceProvider;
  public final Provider<TaskStatusAnalytics> analyticsProvider;

  public TaskStatusDependenciesProvider(
      Provider<DriverApi> apiServiceProvider,
      Provider<TaskStatusAnalytics> analyticsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    // Returned as Object because the raw Provider type is implemented. A null from either provider
    // fails the holder's not-null checks.
    return new TaskStatusDependencies(apiServiceProvider.get(),
        analyticsProvider.get());
  }
}
