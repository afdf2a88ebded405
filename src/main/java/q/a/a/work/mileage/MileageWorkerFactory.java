/*
 * Creates MileageWorker instances for WorkManager through ChildWorkerFactory. Each worker gets a
 * MileageDependencies taken from the held provider.
 */
package q.a.a.work.mileage;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.miroro.sparkdriver.workManager.mileage.MileageWorker;

import javax.inject.Provider;

import worker.factory.ChildWorkerFactory;

public final class MileageWorkerFactory implements ChildWorkerFactory {

  public final Provider<MileageDependencies> dependenciesProvider;

  public MileageWorkerFactory(Provider<MileageDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ListenableWorker createWorker(Context context, WorkerParameters workerParams) {
    // The provider is resolved per createWorker call, not once, so each worker receives whatever
    // holder the provider yields at that moment.
    return new MileageWorker(context, workerParams, dependenciesProvider.get());
  }
}
