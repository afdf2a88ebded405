/*
 * Gives the container-request callables and actions their shared-preferences store; the
 * constructor throws on a null data source.
 */
package app.tote.container;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateContainerRepository {
  public final UpdateContainerLocalDataSource localDataSource;

  public UpdateContainerRepository(UpdateContainerLocalDataSource updateContainerLocalDataSource) {
    Intrinsics.checkNotNullParameter(updateContainerLocalDataSource, "updateContainerLocalDataSource");
    this.localDataSource = updateContainerLocalDataSource;
  }
}
