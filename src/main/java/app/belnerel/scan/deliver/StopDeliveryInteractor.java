/*
 * Delivers a stop for a trip and reloads the current trip. deliverStop sets the trip as current,
 * flatMaps the result through TaskCompletionMapper, runs that work on the IO scheduler and
 * observes it on the main scheduler. On success each task that is not rejected goes through
 * StopDeliveredMapper; on error StopDeliveryErrorConsumer reports the failure. Nothing runs until
 * the returned Single is subscribed.
 */
package app.belnerel.scan.deliver;

import app.analytics.events.BelnerelEventTracker;
import app.barcode.scan.TripStatusRepository;
import app.trip.status.TaskCompletionMapper;
import app.trip.status.TripManager;
import app.util2.IterableSchedulers;
import app.util2.RxSchedulers;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.ArrayList;

public final class StopDeliveryInteractor {
    public final TripManager tripRepository;
    public final TripStatusRepository taskStatusUseCase;
    public final BelnerelEventTracker tripAnalyticsManager;

    public final io.reactivex.Single<String> deliverStop(final BelnerelTrip belnerelTrip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
        // Order matters here: subscribeOn moves the repository work onto IO, and observeOn places
        // doOnSuccess and doOnError on the main scheduler.
        io.reactivex.Single single = this.tripRepository.setCurrentTrip(belnerelTrip).flatMap(new TaskCompletionMapper<>(this.tripRepository)).subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER).doOnSuccess(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                // Reports every task of the trip that was not rejected
                ArrayList list = new ArrayList<>();
                // The loop reads the trip passed in, not the value emitted by the Single.
                for (BelnerelTask task : belnerelTrip.getDeliveryTasks()) {
                    // The compare ignores case, so rejected or Rejected is skipped like REJECTED,
                    // while a null status is kept. Example: statuses DELIVERED, rejected and null
                    // leave two tasks.
                    if (!kotlin.text.StringsKt.equals(task.getDeliveryStatus(), TaskStatusType.REJECTED.name(), true)) {
                        list.add(task);
                    }
                }
                // Each task that was not rejected goes to StopDeliveredMapper together with the
                // same trip.
                IterableSchedulers.fromIterable(list).map(new StopDeliveredMapper<>(StopDeliveryInteractor.this, belnerelTrip)).subscribe();
            }
        }).doOnError(new StopDeliveryErrorConsumer<>(this, belnerelTrip));
        // The assembled chain is checked for null before it is returned.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "DefaultSingle.create(tri\u2026n stop delivery\", trip) }");
        return single;
    }

    public StopDeliveryInteractor(TripManager tripManager, TripStatusRepository tripStatusRepository, BelnerelEventTracker belnerelEventTracker) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripManager, "tripRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripStatusRepository, "belnerelTaskStatusUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(belnerelEventTracker, "tripAnalyticsManager");
        this.tripRepository = tripManager;
        this.taskStatusUseCase = tripStatusRepository;
        this.tripAnalyticsManager = belnerelEventTracker;
    }

    /**
     * Passes forceRefresh straight to fetchCurrentTrip; ScanDeliverTripLoader calls it with true.
     */
    public final io.reactivex.Single<BelnerelTrip> loadTrip(boolean forceRefresh) {
        return this.tripRepository.fetchCurrentTrip(forceRefresh);
    }
}
