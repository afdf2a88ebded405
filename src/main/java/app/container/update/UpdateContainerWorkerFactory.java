/*
 * Creates the container update worker for WorkManager, passing through the context and worker
 * parameters and resolving an UpdateContainerInteractor from its provider each time a worker is
 * created.
 */
package app.container.update;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.miroro.sparkdriver.workManager.updatecontainer.UpdateContainerWorker;

import javax.inject.Provider;

import worker.factory.ChildWorkerFactory;

public final class UpdateContainerWorkerFactory implements ChildWorkerFactory {
    public final Provider<UpdateContainerInteractor> interactorProvider;

    public UpdateContainerWorkerFactory(Provider<UpdateContainerInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public ListenableWorker createWorker(Context context, WorkerParameters parameters) {
        return new UpdateContainerWorker(context, parameters, this.interactorProvider.get());
    }
}
