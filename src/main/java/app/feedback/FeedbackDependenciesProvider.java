/*
 * Assembles a new FeedbackDependencies on every get call, resolving the API client first and the
 * analytics tracker second.
 */
package app.feedback;

import javax.inject.Provider;

import app.network.DriverApi;

public final class FeedbackDependenciesProvider implements Provider {

  public final Provider<DriverApi> apiServiceProvider;
  public final Provider<FeedbackAnalyticsTracker> analyticsProvider;

  public FeedbackDependenciesProvider(
      Provider<DriverApi> apiServiceProvider, Provider<FeedbackAnalyticsTracker> analyticsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    // Returns Object because the raw Provider type is implemented, so callers must cast. A null
    // from either provider fails the holder's not-null check.
    return new FeedbackDependencies(apiServiceProvider.get(), analyticsProvider.get());
  }
}
