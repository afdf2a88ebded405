/*
 * Creates a new AlneZaRepository on each get() call around the local data source that the save,
 * read and delete steps reach through it.
 */
package app.belnonix;

import javax.inject.Provider;

public final class AlneZaRepository_Factory implements Provider<AlneZaRepository> {
  public final Provider<AlneZaLocalDataSource> localDataSourceProvider;

  public AlneZaRepository_Factory(
      Provider<AlneZaLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public AlneZaRepository get() {
    return new AlneZaRepository(localDataSourceProvider.get());
  }
}
