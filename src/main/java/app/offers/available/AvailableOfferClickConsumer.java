/*
 * Handles a tap on an available offer. It first logs the more-info tap for the offer's trip
 * through the presenter's analytics logger. Then, if the presenter has a view attached, it opens
 * the offer details with the presenter's driver. The offer keeps its list position on the way to
 * the view.
 */
package app.offers.available;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.features.offers.available.AvailableOffersPresenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableOfferClickConsumer<T> implements Consumer<ObjectAndPosition<AvailableOffer>> {
    public final AvailableOffersPresenter $presenter;

    public AvailableOfferClickConsumer(AvailableOffersPresenter presenter) {
        this.$presenter = presenter;
    }

    @Override
    public void accept(ObjectAndPosition<AvailableOffer> offer) {
        this.$presenter.tripAnalyticsManager.logMoreInfoTapped(offer.getData().getTrip());
        AvailableOffersView view = this.$presenter.view;
        if (view != null) {
            Driver driver = this.$presenter.driver;
            // If the driver is still unset, this throws UninitializedPropertyAccessException
            // naming driver, so details never open without one; the tap has already been logged by
            // then.
            if (driver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("driver");
            }
            view.showOfferDetails(offer, driver);
        }
    }
}
