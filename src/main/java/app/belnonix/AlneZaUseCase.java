/*
 * Bundles the API client, analytics helper and repository that the request function and its
 * delete, success and error steps reach through these fields.
 */
package app.belnonix;

import javax.inject.Inject;

import app.network.DriverApi;

public final class AlneZaUseCase {
  public final DriverApi apiService;

  public final AlneZaAnalytics analytics;

  public final AlneZaRepository alneZaRepository;

  @Inject
  public AlneZaUseCase(
      DriverApi apiService,
      AlneZaAnalytics analytics,
      AlneZaRepository alneZaRepository
  ) {
    this.apiService = apiService;
    this.analytics = analytics;
    this.alneZaRepository = alneZaRepository;
  }
}
