/*
 * Groups the trip, task, tote and return reason repositories with HelpAnalytics, and builds the
 * trip cancellation chain. The remote cancel request runs first. The current trip is deleted
 * locally only after that request completes. The analytics callbacks run when the whole chain
 * completes or when it errors.
 */
package app.canceltrip;

import q.a.a.b.reasons.ReturnReasonsRepository;
import app.data.trip.TripRepository;
import app.task.TaskRepository;
import app.tote.container.ToteRepository;
import kotlin.jvm.internal.Intrinsics;

import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.data.model.trip.CancelTripRequest;

import io.reactivex.Completable;

import java.util.Collections;

public final class HelpRepositories {
    /**
     * The reason tracker consumers also read this field and send their getReasons events through
     * it.
     */
    public final HelpAnalytics analytics;
    public final ReturnReasonsRepository returnReasonsRepository;
    public final TaskRepository taskRepository;
    public final ToteRepository toteRepository;
    public final TripRepository tripRepository;

    public HelpRepositories(TripRepository tripRepository2, TaskRepository taskRepository2, ToteRepository toteRepository2, ReturnReasonsRepository returnReasonsRepository2, HelpAnalytics helpAnalytics) {
        Intrinsics.checkNotNullParameter(tripRepository2, "tripRepository");
        Intrinsics.checkNotNullParameter(taskRepository2, "taskRepository");
        Intrinsics.checkNotNullParameter(toteRepository2, "toteRepository");
        Intrinsics.checkNotNullParameter(returnReasonsRepository2, "returnReasonsRepository");
        Intrinsics.checkNotNullParameter(helpAnalytics, "analytics");
        this.tripRepository = tripRepository2;
        this.taskRepository = taskRepository2;
        this.toteRepository = toteRepository2;
        this.returnReasonsRepository = returnReasonsRepository2;
        this.analytics = helpAnalytics;
    }

    /**
     * Sends the cancellation of the trip with the reason's code, then deletes the current trip
     * locally. Success and failure are reported to analytics.
     */
    public final Completable cancelTrip(String tripId, ReturnReason reason) {
        // The request wraps one Trip built from tripId in a singleton list and carries
        // reason.getCode(). andThen subscribes to deleteCurrentTrip only after the remote call
        // completes, so a server failure leaves the local trip in place. doOnComplete fires only
        // after both steps finish. doOnError sees a failure from either step, and the error still
        // reaches the subscriber. As with any Completable, nothing is sent until the caller
        // subscribes.
        return tripRepository.remoteTripData.apiService.cancelTrip(new CancelTripRequest(Collections.singletonList(new CancelTripRequest.Trip(tripId)), reason.getCode()))
                .andThen(tripRepository.deleteCurrentTrip())
                .doOnComplete(new CancelTripSuccessAction(this, tripId, reason))
                .doOnError(new CancelTripErrorConsumer<>(this, tripId, reason));
    }
}
