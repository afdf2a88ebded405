/*
 * Builds the AlneZaWorker for a given context and set of parameters, handing it the use case that
 * it runs.
 */
package app.belnonix;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.miroro.sparkdriver.workManager.alneza.AlneZaWorker;

import javax.inject.Provider;

import worker.factory.ChildWorkerFactory;

public final class AlneZaWorkerFactory implements ChildWorkerFactory {
  public final Provider<AlneZaUseCase> useCaseProvider;

  public AlneZaWorkerFactory(Provider<AlneZaUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ListenableWorker createWorker(Context appContext,
      WorkerParameters params) {
    // A use case is fetched here per worker rather than held, so each worker gets what the
    // provider returns at creation time.
    return new AlneZaWorker(appContext, params, useCaseProvider.get());
  }
}
