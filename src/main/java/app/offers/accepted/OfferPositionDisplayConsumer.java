/*
 * Shows trip details in the presenter's view for each emitted offer-and-position pair, and does
 * nothing when no view is attached.
 */
package app.offers.accepted;

import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class OfferPositionDisplayConsumer<T> implements Consumer<ObjectAndPosition> {
    public final AcceptedOffersPresenter presenter;

    public OfferPositionDisplayConsumer(AcceptedOffersPresenter acceptedOffersPresenter) {
        presenter = acceptedOffersPresenter;
    }

    @Override
    public final void accept(ObjectAndPosition objectAndPosition) {
        AcceptedOffersView acceptedOffersView = presenter.view;
        if (acceptedOffersView != null) {
            // The null check runs only after a view is found, so a null pair throws only while a
            // view is attached. The pair is passed on unchanged.
            Intrinsics.checkNotNullExpressionValue(objectAndPosition, "it");
            acceptedOffersView.showTripDetails(objectAndPosition);
        }
    }
}
