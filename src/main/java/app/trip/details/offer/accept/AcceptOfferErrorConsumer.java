/*
 * Handles a failed offer accept. It asks the presenter's attached view to show the accept error,
 * then logs the throwable and its message under the presenter's tag name.
 */
package app.trip.details.offer.accept;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.available.TripDetailsAvailablePresenter;

import app.util.AppUtilsKt;

public final class AcceptOfferErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final TripDetailsAvailablePresenter presenter;

    public AcceptOfferErrorConsumer(TripDetailsAvailablePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable it) {
        AvailableOfferView availableOfferView = this.presenter.view;
        // The view is read when the error arrives, and a null view skips only the UI step, so the
        // error is logged either way.
        if (availableOfferView != null) {
            availableOfferView.showAcceptError();
        }
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), it, it.getMessage());
    }
}
