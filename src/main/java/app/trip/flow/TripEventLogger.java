/*
 * For each trip, logs a default screen-rendered event naming NewTripActivity through the
 * presenter's analytics logger, then asks the presenter to update its view.
 */
package app.trip.flow;



import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class TripEventLogger<T> implements io.reactivex.functions.Consumer {

    public final NewTripPresenter presenter;

    public TripEventLogger(NewTripPresenter newTripPresenter) {
        this.presenter = newTripPresenter;
    }

    @Override
    public void accept(Object obj) {
        Trip trip = (Trip) obj;
        app.analytics.events.TripEventLogger tripAnalyticsManager = this.presenter.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(trip, "it");
        // Logging runs before updateView, so an exception thrown by the logger also skips the view
        // update.
        app.analytics.events.TripEventLogger.logScreenRenderedDefault(tripAnalyticsManager, trip, "NewTripActivity", null, 4, null);
        this.presenter.updateView();
    }
}
