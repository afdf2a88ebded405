/*
 * Builds the TripStatusWorker for a given context and set of parameters, supplying the trip-status
 * use case.
 */
package app.tripstatus;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.miroro.sparkdriver.workManager.tripstatus.TripStatusWorker;

import javax.inject.Provider;

import worker.factory.ChildWorkerFactory;

public final class TripStatusWorkerFactory implements ChildWorkerFactory {
  public final Provider<TripStatusUseCase> useCaseProvider;

  public TripStatusWorkerFactory(Provider<TripStatusUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ListenableWorker createWorker(Context appContext,
      WorkerParameters params) {
    // The use case is fetched from the provider each time a worker is created, not once when the
    // factory is built.
    return new TripStatusWorker(appContext, params, useCaseProvider.get());
  }
}
