/*
 * On each tapped Integer/offer pair, logs a more-info tap for the offer's trip, then asks the
 * presenter's view to open that offer together with the presenter's driver.
 */
package app.associate.offers.available;

import com.miroro.sparkdriver.associate.feature.offer.available.AssociateAvailableOffersPresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableOffersSelectConsumer<T> implements Consumer<Pair<Integer, AvailableOffer>> {
    public final AssociateAvailableOffersPresenter presenter;

    public AvailableOffersSelectConsumer(AssociateAvailableOffersPresenter associateAvailableOffersPresenter) {
        this.presenter = associateAvailableOffersPresenter;
    }

    @Override
    public final void accept(Pair<Integer, AvailableOffer> pair) {
        // Analytics runs before the view check, so the tap is recorded even when no view is
        // present.
        this.presenter.tripAnalyticsManager.logMoreInfoTapped(pair.getSecond().getTrip());
        AvailableOffersView view = this.presenter.view;
        if (view != null) {
            Intrinsics.checkNotNullExpressionValue(pair, "it");
            Driver driver = this.presenter.driver;
            if (driver != null) {
                // The return skips the uninitialized-property throw that follows.
                view.openOffer(pair, driver);
                return;
            }
            // Reached only when the presenter's driver is still null; this throws, so the offer is
            // not opened although the tap was already logged.
            Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
    }
}
