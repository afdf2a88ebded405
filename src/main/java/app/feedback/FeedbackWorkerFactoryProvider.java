/*
 * Produces a new FeedbackWorkerFactory on each get. The factory receives the provider itself, so
 * dependencies are resolved later, once per worker.
 */
package app.feedback;

import javax.inject.Provider;

public final class FeedbackWorkerFactoryProvider implements Provider {

  public final Provider<FeedbackDependencies> dependenciesProvider;

  public FeedbackWorkerFactoryProvider(Provider<FeedbackDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public Object get() {
    return new FeedbackWorkerFactory(dependenciesProvider);
  }
}
