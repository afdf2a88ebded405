/*
 * Creates TermsAndConditionWorker instances for WorkManager through ChildWorkerFactory. Each
 * worker is given a TermsConditionsUseCase resolved from the held provider.
 */
package q.a.a.work.terms;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.miroro.sparkdriver.workManager.document.TermsAndConditionWorker;

import javax.inject.Provider;

import app.onboarding.declinetnc.TermsConditionsUseCase;
import worker.factory.ChildWorkerFactory;

public final class TermsAndConditionWorkerFactory implements ChildWorkerFactory {

  /**
   * Supplies the TermsConditionsUseCase handed to each new worker. It is resolved on every
   * createWorker call, not once in the constructor.
   */
  public final Provider<TermsConditionsUseCase> repositoryProvider;

  public TermsAndConditionWorkerFactory(Provider<TermsConditionsUseCase> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ListenableWorker createWorker(Context context, WorkerParameters workerParams) {
    return new TermsAndConditionWorker(context, workerParams, repositoryProvider.get());
  }
}
