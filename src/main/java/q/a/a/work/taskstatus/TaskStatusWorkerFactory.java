/*
 * Creates TaskStatusWorker instances for WorkManager through ChildWorkerFactory. Each worker is
 * handed a TaskStatusDependencies from the held provider.
 */
package q.a.a.work.taskstatus;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.miroro.sparkdriver.workManager.taskstatus.TaskStatusWorker;

import javax.inject.Provider;

import worker.factory.ChildWorkerFactory;

public final class TaskStatusWorkerFactory implements ChildWorkerFactory {

  public final Provider<TaskStatusDependencies> dependenciesProvider;

  public TaskStatusWorkerFactory(Provider<TaskStatusDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ListenableWorker createWorker(Context context, WorkerParameters workerParams) {
    // The provider is resolved per createWorker call, so each worker gets whatever holder the
    // provider yields at creation time.
    return new TaskStatusWorker(context, workerParams, dependenciesProvider.get());
  }
}
