/*
 * Creates a TripStatusWorkerFactory per get() call, passing on the use-case provider itself so use
 * cases are fetched only when workers are made.
 */
package app.tripstatus;

import javax.inject.Provider;

public final class TripStatusWorkerFactory_Factory implements Provider<TripStatusWorkerFactory> {
  public final Provider<TripStatusUseCase> useCaseProvider;

  public TripStatusWorkerFactory_Factory(Provider<TripStatusUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public TripStatusWorkerFactory get() {
    return new TripStatusWorkerFactory(useCaseProvider);
  }
}
