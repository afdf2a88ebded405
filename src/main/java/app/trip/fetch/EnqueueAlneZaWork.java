/*
 * Builds the input data from the trip id and the current time. It requires a connected network,
 * retries with exponential backoff starting at 10 seconds and tags the request. It then enqueues
 * the request as unique work named by the trip id.
 */
package app.trip.fetch;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.workManager.alneza.AlneZaWorker;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Schedules AlneZaWorker for this trip and returns the trip unchanged, so the call can sit
 * inside a reactive chain.
 */
public final class EnqueueAlneZaWork<V> implements Callable {
    public final TripFetcher fetcher;
    public final Trip trip;

    @Override
    public Object call() {
        WorkManager workManager = this.fetcher.workManager;
        String tripId = this.trip.getTripId();
        Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        Intrinsics.checkNotNullParameter(workManager, "workManager");
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        // With the trip id as the unique name, a new request is appended after pending work for
        // the same trip; if that earlier work has failed or been cancelled, the new request
        // replaces it.
        ExistingWorkPolicy workPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE;
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("TRIP_ID", tripId);
        // TRIP_DATE_TIME holds the enqueue time in epoch milliseconds, not a time taken from the
        // trip.
        Long createdAt = System.currentTimeMillis();
        pairs[1] = new Pair<>("TRIP_DATE_TIME", createdAt);
        Data.Builder dataBuilder = new Data.Builder();
        // Data accepts the String id and Long time here; each pair's first element becomes the
        // key.
        for (Pair pair : pairs) {
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }
        Data inputData = dataBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(inputData, "dataBuilder.build()");
        // The worker is held back until a network connection is available.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Intrinsics.checkNotNullExpressionValue(constraints, "Constraints.Builder()\n  \u2026\n                .build()");
        // Exponential backoff from 10000 ms doubles the wait per retry, e.g. 10 s, then 20 s, then
        // 40 s.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(AlneZaWorker.class)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag("com.miroro.sparkdriver.WORKER_TAG")
                .setInputData(inputData)
                .build();
        Intrinsics.checkNotNullExpressionValue(workRequest, "OneTimeWorkRequest.Build\u2026\n                .build()");
        // The returned Operation is only null-checked; this call does not wait for the enqueue to
        // finish.
        Intrinsics.checkNotNullExpressionValue(workManager.enqueueUniqueWork(tripId, workPolicy, workRequest), "workManager.enqueueUniqu\u2026          )\n            )");
        return this.trip;
    }

    public EnqueueAlneZaWork(TripFetcher tripFetcher, Trip trip2) {
        this.fetcher = tripFetcher;
        this.trip = trip2;
    }
}
