/*
 * Handles a successful offer accept by telling the presenter's attached view to show the accepted
 * state; it never reads the response.
 */
package app.trip.details.offer.accept;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.available.TripDetailsAvailablePresenter;
import com.miroro.sparkdriver.data.model.offer.AcceptOfferResponse;

public final class AcceptOfferSuccessConsumer implements io.reactivex.functions.Consumer<AcceptOfferResponse> {
    public final TripDetailsAvailablePresenter presenter;

    public AcceptOfferSuccessConsumer(TripDetailsAvailablePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(AcceptOfferResponse it) {
        AvailableOfferView availableOfferView = this.presenter.view;
        // With no view attached, the success is dropped with nothing shown or logged.
        if (availableOfferView != null) {
            availableOfferView.showOfferAccepted();
        }
    }
}
