/*
 * Creates a new TripStatusUseCase on each get() call from its API client and analytics providers.
 */
package app.tripstatus;

import javax.inject.Provider;

import app.network.DriverApi;

public final class TripStatusUseCase_Factory implements Provider<TripStatusUseCase> {
  public final Provider<DriverApi> apiServiceProvider;

  public final Provider<TripStatusAnalytics> analyticsProvider;

  public TripStatusUseCase_Factory(Provider<DriverApi> apiServiceProvider,
      Provider<TripStatusAnalytics> analyticsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TripStatusUseCase get() {
    // Providers are queried on every call; arguments follow the constructor's order of API client,
    // then analytics.
    return new TripStatusUseCase(apiServiceProvider.get(), analyticsProvider.get());
  }
}
