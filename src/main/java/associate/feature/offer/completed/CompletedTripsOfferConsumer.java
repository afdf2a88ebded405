/*
 * Handles a tapped completed offer: logs a more-info tap for its first trip with origin
 * "completedOffers", then asks the presenter's view to open the offer with the presenter's driver.
 */
package associate.feature.offer.completed;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Objects;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedTripsOfferConsumer<T> implements Consumer<Offer> {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsOfferConsumer(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void accept(Offer it) {
        TripEventLogger tripAnalyticsManager = this.presenter.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Only the offer's first trip is logged; a null trip fails the next check before anything
        // is logged.
        Trip trip = it.getFirstTrip();
        Intrinsics.checkNotNullExpressionValue(trip, "it.trip");
        // The logger is null-checked here; the Kotlin check after it guards the trip argument.
        Objects.requireNonNull(tripAnalyticsManager);
        Intrinsics.checkNotNullParameter(trip, "trip");
        tripAnalyticsManager.logMoreInfoTappedWithOrigin(trip, "completedOffers");
        // The view comes from the presenter's value field and is not null-checked.
        CompletedTripsView view = this.presenter.value;
        Driver driver = this.presenter.driver;
        // An unset driver throws an uninitialized-property exception after the tap has been
        // logged, so the offer is not opened.
        if (driver != null) {
            view.openCompletedOffer(it, driver);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
    }
}
