/*
 * Contract for building one kind of WorkManager worker from a context and its parameters.
 */
package worker.factory;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface ChildWorkerFactory {
    ListenableWorker createWorker(Context context, WorkerParameters params);
}
