/*
 * Creates a new AlneZaUseCase on each get() call, taking one dependency from each of its three
 * providers.
 */
package app.belnonix;

import javax.inject.Provider;

import app.network.DriverApi;

public final class AlneZaUseCase_Factory implements Provider<AlneZaUseCase> {
  public final Provider<DriverApi> apiServiceProvider;

  public final Provider<AlneZaAnalytics> analyticsProvider;

  public final Provider<AlneZaRepository> alneZaRepositoryProvider;

  public AlneZaUseCase_Factory(Provider<DriverApi> apiServiceProvider,
      Provider<AlneZaAnalytics> analyticsProvider,
      Provider<AlneZaRepository> alneZaRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.alneZaRepositoryProvider = alneZaRepositoryProvider;
  }

  @Override
  public AlneZaUseCase get() {
    // Arguments follow the constructor's order of API client, analytics, then repository; since
    // all three types differ, a swap would not compile.
    return new AlneZaUseCase(apiServiceProvider.get(), analyticsProvider.get(), alneZaRepositoryProvider.get());
  }
}
