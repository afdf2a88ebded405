/*
 * Maps one TaskEventStatus of a batch to Unit while sending a "requested" task event for it on the
 * repository's BelnerelTaskEventTracker, using the trip captured at construction.
 * PostTaskStatusesConsumer runs it over the statuses when the batch upload is subscribed, so the
 * events go out before the request result is known.
 */
package app.barcode.scan;

import com.miroro.sparkdriver.data.model.TaskEventStatus;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.Objects;

import app.analytics.events.BelnerelTaskEventTracker;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PostRequestedStatusAction<T, R> implements Function {
    public final TripStatusRepository repository;
    public final BelnerelTrip trip;

    public PostRequestedStatusAction(TripStatusRepository tripStatusRepository, BelnerelTrip belnerelTrip) {
        this.repository = tripStatusRepository;
        this.trip = belnerelTrip;
    }

    @Override
    public Object apply(Object obj) {
        TaskEventStatus taskEventStatus = (TaskEventStatus) obj;
        Intrinsics.checkNotNullParameter(taskEventStatus, "it");
        BelnerelTaskEventTracker belnerelTaskEventTracker = this.repository.jobAnalyticsManager;
        BelnerelTrip belnerelTrip = this.trip;
        Objects.requireNonNull(belnerelTaskEventTracker);
        Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
        Intrinsics.checkNotNullParameter(taskEventStatus, "taskEventStatus");
        // The "requested" label pairs with the "result" events that UpdateTaskStatusAction sends
        // after a successful upload.
        belnerelTaskEventTracker.sendEvent(belnerelTaskEventTracker.buildTaskEvent(belnerelTrip, taskEventStatus, "requested"));
        return Unit.INSTANCE;
    }
}
