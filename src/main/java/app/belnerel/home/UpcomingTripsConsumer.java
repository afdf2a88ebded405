/*
 * Sends one analytics event per emitted trip list. Each trip is converted to a map, and the maps
 * are put under "trips" in a "belnerelTrip"/"getUpcomingTrips" event.
 */
package app.belnerel.home;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.analytics.events.BaseAnalyticsEvents;
import anivia.tracker.core.AnalyticsEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class UpcomingTripsConsumer<T> implements Consumer<List<? extends BelnerelTrip>> {
    public final TripHomeDependencies interactor;

    public UpcomingTripsConsumer(TripHomeDependencies tripHomeDependencies) {
        this.interactor = tripHomeDependencies;
    }

    @Override
    public void accept(List<? extends BelnerelTrip> list) {
        BaseAnalyticsEvents belnerelEventTracker = this.interactor.tripAnalyticsManager;
        ArrayList arrayList = new ArrayList();
        // Keeps the list order. Three trips give three maps, and an empty list still sends an
        // event with an empty "trips" list.
        for (BelnerelTrip belnerelTrip : list) {
            arrayList.add(belnerelEventTracker.belnerelTripToMap(belnerelTrip));
        }
        AnalyticsEvent buildEvent = belnerelEventTracker.buildEvent2("belnerelTrip", "getUpcomingTrips");
        buildEvent.putValue("trips", arrayList);
        belnerelEventTracker.sendEvent(buildEvent);
    }
}
