/*
 * Creates an AlneZaWorkerFactory per get() call, passing on the provider itself so use cases are
 * fetched later, per worker.
 */
package app.belnonix;

import javax.inject.Provider;

public final class AlneZaWorkerFactory_Factory implements Provider<AlneZaWorkerFactory> {
  public final Provider<AlneZaUseCase> useCaseProvider;

  public AlneZaWorkerFactory_Factory(Provider<AlneZaUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public AlneZaWorkerFactory get() {
    return new AlneZaWorkerFactory(useCaseProvider);
  }
}
