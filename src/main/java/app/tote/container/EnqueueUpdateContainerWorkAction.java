/*
 * Marks a trip as modified and schedules UpdateContainerWorker for it as background work, then
 * completes at once. On subscribe it stamps the trip's last-modified date in the trip store and
 * builds a one-time WorkManager request. The request carries the trip id as input, runs only on a
 * connected network and retries with exponential backoff. It is enqueued as unique work named by
 * the trip id. Completion only means the request was queued, not that the worker ran or succeeded.
 */
package app.tote.container;

import com.miroro.sparkdriver.workManager.updatecontainer.UpdateContainerWorker;

import java.util.concurrent.TimeUnit;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class is responsible for enqueuing the update container work of a trip in WorkManager,
 * which is retried if it fails
 */
public final class EnqueueUpdateContainerWorkAction implements io.reactivex.CompletableSource {

  public final UpdateContainerDependencies repositories;
  public final String tripId;

  public EnqueueUpdateContainerWorkAction(UpdateContainerDependencies repositories, String tripId) {
    this.repositories = repositories;
    this.tripId = tripId;
  }

  @Override
  public final void subscribe(io.reactivex.CompletableObserver it) {
    repositories.localTripData.updateLastModifiedDate(this.tripId);
    WorkManager workManager = this.repositories.workManager;
    String tripId = this.tripId;
    // APPEND_OR_REPLACE chains this request after pending work of the same trip, or starts a new
    // chain if the earlier one failed or was cancelled, so requests for one trip run in order.
    ExistingWorkPolicy insertPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE;
    Intrinsics.checkNotNullParameter(workManager, "workManager");
    Intrinsics.checkNotNullParameter(tripId, "tripId");

    Data.Builder dataBuilder = new Data.Builder();
    // Any reader of this input must use the same TRIP_ID key.
    dataBuilder.put("TRIP_ID", tripId);
    Data data = dataBuilder.build();

    // Only run while a network connection is available
    Constraints.Builder constraintsBuilder = new Constraints.Builder();
    constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
    Constraints constraints = constraintsBuilder.build();

    // Exponential backoff from 10000 ms: a worker that asks to retry waits about 10 s, then 20 s,
    // then 40 s between attempts.
    WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UpdateContainerWorker.class)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS);
    builder.setConstraints(constraints);
    builder.addTag("com.miroro.sparkdriver.WORKER_TAG");
    builder.setInputData(data);
    WorkRequest job = builder.build();

    // The trip id is also the unique work name, so different trips get separate queues while
    // repeated saves of one trip fall under the policy above.
    workManager.enqueueUniqueWork(tripId,
        insertPolicy,
        (OneTimeWorkRequest) job);

    it.onComplete();
  }
}
