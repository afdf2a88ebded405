/*
 * Creates FeedbackWorker instances for WorkManager through the ChildWorkerFactory interface. It
 * pulls a FeedbackDependencies from the held provider for each worker it creates.
 */
package app.feedback;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.miroro.sparkdriver.workManager.feedback.FeedbackWorker;

import javax.inject.Provider;

import worker.factory.ChildWorkerFactory;

public final class FeedbackWorkerFactory implements ChildWorkerFactory {

  public final Provider<FeedbackDependencies> dependenciesProvider;

  public FeedbackWorkerFactory(Provider<FeedbackDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ListenableWorker createWorker(Context context, WorkerParameters workerParams) {
    // The provider is resolved here rather than in the constructor, so each worker gets whatever
    // holder the provider yields at creation time.
    return new FeedbackWorker(context, workerParams, dependenciesProvider.get());
  }
}
