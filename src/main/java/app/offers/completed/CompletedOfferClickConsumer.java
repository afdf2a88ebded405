/*
 * Handles a tap on a completed offer. It logs the more-info tap for the offer's first trip with
 * the origin completedOffers. It then asks the presenter's view to open the offer together with
 * the presenter's driver.
 */
package app.offers.completed;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedOfferClickConsumer<T> implements Consumer<Offer> {
    public final CompletedTripsPresenter $presenter;

    public CompletedOfferClickConsumer(CompletedTripsPresenter presenter) {
        this.$presenter = presenter;
    }

    @Override
    public void accept(Offer offer) {
        TripEventLogger tripAnalyticsManager = this.$presenter.tripAnalyticsManager;
        tripAnalyticsManager.logMoreInfoTappedWithOrigin(offer.getFirstTrip(), "completedOffers");
        CompletedTripsView view = this.$presenter.value;
        Driver driver = this.$presenter.driver;
        // An unset driver throws UninitializedPropertyAccessException naming driver before
        // openOffer is reached; the analytics call above has already run.
        if (driver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("driver");
        }
        view.openOffer(offer, driver);
    }
}
