/*
 * Provider that creates a new UpdateContainerRepository on each get(), resolving the local data
 * source from its provider at call time rather than at construction.
 */
package app.tote.container;

import javax.inject.Provider;

public final class UpdateContainerRepositoryFactory implements Provider<UpdateContainerRepository> {
  public final Provider<UpdateContainerLocalDataSource> localDataSource;

  public UpdateContainerRepositoryFactory(Provider<UpdateContainerLocalDataSource> localDataSource) {
    this.localDataSource = localDataSource;
  }

  @Override
  public UpdateContainerRepository get() {
    return new UpdateContainerRepository(localDataSource.get());
  }
}
