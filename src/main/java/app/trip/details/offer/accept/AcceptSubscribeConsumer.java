/*
 * Shows progress on the presenter's attached view as soon as it is handed the subscription's
 * Disposable. The Disposable is neither kept nor disposed here, so cancelling the request stays
 * with whoever subscribed.
 */
package app.trip.details.offer.accept;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.available.TripDetailsAvailablePresenter;

public final class AcceptSubscribeConsumer implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
    public final TripDetailsAvailablePresenter presenter;

    public AcceptSubscribeConsumer(TripDetailsAvailablePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(io.reactivex.disposables.Disposable it) {
        // A null view means nothing to update, so progress is left as it is.
        AvailableOfferView availableOfferView = this.presenter.view;
        if (availableOfferView != null) {
            availableOfferView.showProgress();
        }
    }
}
