/*
 * Applies one uploaded TaskEventStatus in three steps. It sends a "result" event for the status on
 * the repository's tracker, then loads the trip stored by TripRepositoryHolder. Each task whose id
 * equals the status's task id gets the event status type's name as its delivery status, and the
 * trip is saved. PostResultStatusConsumer maps a successful batch's statuses through this
 * function, which returns Unit.
 */
package app.barcode.scan;

import com.miroro.sparkdriver.data.model.TaskEventStatus;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.Objects;

import app.analytics.events.BelnerelTaskEventTracker;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateTaskStatusAction<T, R> implements Function {
    public final TripStatusRepository repository;
    public final BelnerelTrip trip;

    public UpdateTaskStatusAction(TripStatusRepository tripStatusRepository, BelnerelTrip belnerelTrip) {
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
        // The event is built from the trip passed in at construction, not from the stored trip
        // updated below.
        belnerelTaskEventTracker.sendEvent(belnerelTaskEventTracker.buildTaskEvent(belnerelTrip, taskEventStatus, "result"));
        TripRepositoryHolder tripRepositoryHolder = this.repository.tripUseCase;
        Objects.requireNonNull(tripRepositoryHolder);
        Intrinsics.checkNotNullParameter(taskEventStatus, "task");
        // The stored trip is loaded and saved once per status, so a batch of three statuses means
        // three reads and three saves. With no stored trip, only the event is sent.
        BelnerelTrip trip2 = tripRepositoryHolder.repository.getTrip();
        if (trip2 != null) {
            for (BelnerelTask belnerelTask : trip2.getDeliveryTasks()) {
                if (Intrinsics.areEqual(belnerelTask.getId(), taskEventStatus.getTaskId())) {
                    belnerelTask.setDeliveryStatus(taskEventStatus.getEventStatus().name());
                }
            }
            tripRepositoryHolder.repository.saveTrip(trip2);
        }
        return Unit.INSTANCE;
    }
}
