/*
 * Produces a new TermsAndConditionWorkerFactory on each get. The factory is passed the use case
 * provider unresolved so each worker resolves its own.
 */
package q.a.a.work.terms;

import javax.inject.Provider;

import app.onboarding.declinetnc.TermsConditionsUseCase;

public final class TermsAndConditionWorkerFactoryProvider implements Provider {

  public final Provider<TermsConditionsUseCase> repositoryProvider;

  public TermsAndConditionWorkerFactoryProvider(
      Provider<TermsConditionsUseCase> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new TermsAndConditionWorkerFactory(repositoryProvider);
  }
}
