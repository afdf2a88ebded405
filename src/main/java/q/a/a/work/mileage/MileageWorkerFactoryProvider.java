/*
 * Produces a new MileageWorkerFactory on each get. The factory receives the provider itself so it
 * can resolve dependencies per worker.
 */
package q.a.a.work.mileage;

import javax.inject.Provider;

public final class MileageWorkerFactoryProvider implements Provider {

  public final Provider<MileageDependencies> dependenciesProvider;

  public MileageWorkerFactoryProvider(Provider<MileageDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public Object get() {
    return new MileageWorkerFactory(dependenciesProvider);
  }
}
