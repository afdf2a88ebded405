/*
 * Builds a new MileageDependencies on each get, taking the API client first and then the mileage
 * analytics from their providers.
 */
package q.a.a.work.mileage;

import javax.inject.Provider;

import app.network.DriverApi;

public final class MileageDependenciesProvider implements Provider {

  public final Provider<DriverApi> apiServiceProvider;
  public final Provider<MileageAnalytics> analyticsProvider;

  public MileageDependenciesProvider(
      Provider<DriverApi> apiServiceProvider, Provider<MileageAnalytics> analyticsProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    // Returned as Object because the raw Provider type is implemented, so callers cast it to
    // MileageDependencies.
    return new MileageDependencies(apiServiceProvider.get(), analyticsProvider.get());
  }
}
