package app.tote.container;

import t1.m.c.Intrinsics;

/**
 * Holds the data source that SaveContainerRequestAction and LoadContainerRequestCallable read
 * directly.
 */
public final class UpdateContainerRepository {
  public final UpdateContainerLocalDataSource localDataSource;

  public UpdateContainerRepository(UpdateContainerLocalDataSource updateContainerLocalDataSource) {
    Intrinsics.e(updateContainerLocalDataSource, "updateContainerLocalDataSource");
    this.localDataSource = updateContainerLocalDataSource;
  }
}
