/*
 * Produces a new TaskStatusWorkerFactory on each get. The factory is handed the provider itself so
 * dependencies are resolved per worker.
 */
package q.a.a.work.taskstatus;

import javax.inject.Provider;

public final class TaskStatusWorkerFactoryProvider implements Provider {

  public final Provider<TaskStatusDependencies> dependenciesProvider;

  public TaskStatusWorkerFactoryProvider(Provider<TaskStatusDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public Object get() {
    return new TaskStatusWorkerFactory(dependenciesProvider);
  }
}
