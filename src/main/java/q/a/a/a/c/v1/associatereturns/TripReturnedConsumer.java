package q.a.a.a.c.v1.associatereturns;

import app.analytics.events.TripEventLogger;

import com.miroro.sparkdriver.data.model.trip.Trip;

/**
 * Records a returned-to-store analytics event using the Trip value that the updateTripStatus chain
 * emits. It is attached in the fragment's location action, alongside ReturnedToStoreErrorConsumer,
 * so the logging happens in addition to the subscriber's navigation.
 */
public final class TripReturnedConsumer<T> implements io.reactivex.functions.Consumer {
    public final AssociateReturnItemsInteractor interactor;

    public TripReturnedConsumer(AssociateReturnItemsInteractor associateReturnItemsInteractor) {
        this.interactor = associateReturnItemsInteractor;
    }

    @Override
    public void accept(Object o) {
        Trip trip = (Trip) o;
        TripEventLogger tripEventLogger = this.interactor.tripAnalyticsManager;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trip, "it");
        tripEventLogger.logReturnedToStore(trip);
    }
}
