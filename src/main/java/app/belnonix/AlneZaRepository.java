package app.belnonix;

import javax.inject.Inject;

/**
 * Responsible for retrieving data from the local data source.
 */
public final class AlneZaRepository {
  /**
   * The save, get and delete steps all reach storage through this field.
   */
  public final AlneZaLocalDataSource mLocalDataSource;

  @Inject
  public AlneZaRepository(
      AlneZaLocalDataSource alneZaLocalDataSource
  ) {
    mLocalDataSource = alneZaLocalDataSource;
  }
}
