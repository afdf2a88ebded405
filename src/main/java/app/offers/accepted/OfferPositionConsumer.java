/*
 * Handles a tap for more info on an offer row. It logs the tap for the offer's first trip. It then
 * opens the offer detail in the attached view, passing a flag from the row position and the
 * presenter's driver.
 */
package app.offers.accepted;

import app.util.AppUtilsKt;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class OfferPositionConsumer<T> implements Consumer<ObjectAndPosition> {
    public final AcceptedOffersPresenter presenter;

    public OfferPositionConsumer(AcceptedOffersPresenter acceptedOffersPresenter) {
        presenter = acceptedOffersPresenter;
    }

    @Override
    public final void accept(ObjectAndPosition objectAndPosition) {
        // The tap is logged before the view check, so it is recorded even with no view. A data
        // value that is not an Offer throws ClassCastException.
        presenter.tripAnalyticsManager.logMoreInfoTapped(((Offer) objectAndPosition.getData()).getFirstTrip());
        AcceptedOffersView acceptedOffersView = presenter.view;
        if (acceptedOffersView != null) {
            Intrinsics.checkNotNullExpressionValue(objectAndPosition, "it");
            // The flag is the result of AppUtilsKt.isEqual applied to the row position and 1.
            boolean isEqual = AppUtilsKt.isEqual(objectAndPosition.getPosition(), 1);
            Driver driver = presenter.driver;
            if (driver != null) {
                acceptedOffersView.showOfferDetail(objectAndPosition, isEqual, driver);
            } else {
                // A null driver means the presenter's driver was never set, so this throws instead
                // of opening the detail.
                Intrinsics.throwUninitializedPropertyAccessException("driver");
                throw null;
            }
        }
    }
}
