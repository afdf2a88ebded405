/*
 * Posts order-line status changes to the server through DriverApi and reports each post to
 * analytics as requested, result or error events. After a successful post of a LOADED or DELIVERED
 * status, the matching order lines in the locally stored trip are updated and that trip is saved
 * again. It also wraps three other server calls: reading one trip, posting a trip status and
 * listing a driver's home trips, converting DTOs to BelnerelTrip where needed.
 */
package app.trip.events;

import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.model.OrderLineEventStatus;
import com.miroro.swift.belnerel.model.OrderLineStatus;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.Iterator;

import app.analytics.events.BelnerelTaskEventTracker;
import app.barcode.scan.TripRepositoryHolder;
import app.network.DriverApi;
import app.util2.RxTransformers;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class TripEventPublisher {
    public final DriverApi apiService;
    public final BelnerelTaskEventTracker jobAnalyticsManager;
    public final TripRepositoryHolder tripUseCase;

    public TripEventPublisher(DriverApi driverApi, TripRepositoryHolder tripRepositoryHolder, BelnerelTaskEventTracker belnerelTaskEventTracker) {
        Intrinsics.checkNotNullParameter(driverApi, "apiService");
        Intrinsics.checkNotNullParameter(tripRepositoryHolder, "tripUseCase");
        Intrinsics.checkNotNullParameter(belnerelTaskEventTracker, "jobAnalyticsManager");
        this.apiService = driverApi;
        this.tripUseCase = tripRepositoryHolder;
        this.jobAnalyticsManager = belnerelTaskEventTracker;
    }

    public final Completable postOrderLineStatus(BelnerelTrip belnerelTrip, String taskId, String orderLineId, OrderLineStatus orderLineStatus, String note) {
        Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
        Intrinsics.checkNotNullParameter(orderLineId, "orderLineId");
        Intrinsics.checkNotNullParameter(orderLineStatus, "status");
        // The timestamp is taken when postOrderLineStatus is called, not when the Completable is
        // subscribed, so every retry and resubscription sends the same time.
        OrderLineEventStatus orderLineEventStatus = new OrderLineEventStatus(belnerelTrip.getTripId(), taskId, orderLineId, System.currentTimeMillis(), orderLineStatus, note);
        // retry(2) resubscribes the API call up to two more times, for three attempts in all;
        // because doOnSubscribe, doOnComplete and doOnError come after it, each fires once per
        // outer subscription and not once per attempt.
        Completable completable = RxTransformers.applyCompletableSchedulers(this.apiService.updateOrderLineStatus(orderLineEventStatus)).retry(2L).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                BelnerelTaskEventTracker tracker = TripEventPublisher.this.jobAnalyticsManager;
                // The requested event carries the trip passed in, not the stored one.
                tracker.sendEvent(tracker.buildOrderLineEvent(belnerelTrip, orderLineEventStatus, "requested"));
            }
        }).doOnComplete(new Action() {
            @Override // Action
            public final void run() {
                // Loaded and delivered lines are also updated in the locally stored trip.
                if (orderLineStatus == OrderLineStatus.LOADED || orderLineStatus == OrderLineStatus.DELIVERED) {
                    TripRepositoryHolder holder = TripEventPublisher.this.tripUseCase;
                    // The stored trip is read again at completion, so the update is applied to the
                    // repository's copy and not to the trip argument.
                    BelnerelTrip storedTrip = holder.repository.getTrip();
                    if (storedTrip != null) {
                        // Every delivery task is scanned and every line whose id equals
                        // orderLineId is updated, so lines sharing that id in several tasks all
                        // change; the trip is saved even when no line matched.
                        Iterator<BelnerelTask> iterator = storedTrip.getDeliveryTasks().iterator();
                        while (iterator.hasNext()) {
                            for (OrderLine line : iterator.next().getOrderLines()) {
                                if (Intrinsics.areEqual(line.getId(), orderLineId)) {
                                    line.setLineStatus(orderLineStatus);
                                }
                            }
                        }
                        holder.repository.saveTrip(storedTrip);
                    }
                }
                BelnerelTaskEventTracker tracker = TripEventPublisher.this.jobAnalyticsManager;
                // Sent after the local save, for every successful post whatever the status.
                tracker.sendEvent(tracker.buildOrderLineEvent(belnerelTrip, orderLineEventStatus, "result"));
            }
        }).doOnError(new Consumer() {
            @Override // Consumer
            public final void accept(Object o) {
                Throwable throwable = (Throwable) o;
                // Reached only after all three attempts fail; the error is logged, then sent as an
                // analytics event that carries both the order-line status and the trip as maps.
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(TripEventPublisher.this), throwable, "Error posting orderline status");
                BelnerelTaskEventTracker tracker = TripEventPublisher.this.jobAnalyticsManager;
                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                anivia.tracker.core.AnalyticsEvent event = tracker.buildErrorEvent2(throwable, "postOrderLineStatus", "Error posting orderline status");
                event.putValue("orderLine", tracker.orderLineToMap(orderLineEventStatus));
                event.putValue("trip", tracker.belnerelTripToMap(belnerelTrip));
                tracker.sendEvent(event);
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "DefaultCompletable.creat\u2026          )\n            }");
        return completable;
    }

    /** Reads the sort-center trip from the server (TripManager's forced refresh). */
    public final io.reactivex.Single<BelnerelTrip> getTripSingle(String tripId) {
        return this.apiService.getBelnerelTrip(tripId).map(com.miroro.swift.belnerel.model.BelnerelTripMapper.Companion::mapToBelnerelTrip);
    }

    /** Posts the trip's new status to the server, stamped now (TripManager's status update). */
    public final Completable postTripStatus(String tripId, com.miroro.sparkdriver.data.model.TripStatus status) {
        // Only the trip id, status and current time are set; the other five fields of
        // TripEventStatus are passed as null.
        return this.apiService.updateTripStatus(new com.miroro.sparkdriver.data.model.trip.TripEventStatus(tripId, null, status, null, null, null, null, System.currentTimeMillis()));
    }

    /** The driver's sort-center trips from the server (TripHomePresenter's list through DriverTripsMapper). */
    public final io.reactivex.Single<java.util.List<BelnerelTrip>> getDriverTrips(String driverUserId) {
        return this.apiService.getBelnerelHomeTrips(driverUserId).map(TripDtoListMapper.INSTANCE);
    }
}
