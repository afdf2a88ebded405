/*
 * Consumer that ignores the emitted string and, when a view is attached, shows the presenter's
 * offer on it. The emission only serves as a trigger.
 */
package tripdetails.accepted;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import io.reactivex.functions.Consumer;

public final class ShowOfferConsumer<T> implements Consumer<String> {
    public final TripDetailsAcceptedPresenter presenter;

    public ShowOfferConsumer(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(String ignored) {
        TripDetailsAcceptedView view = this.presenter.view;
        if (view != null) {
            // The offer is read from the presenter at call time, so the view gets the offer as it
            // stands when the string arrives.
            view.showOffer(this.presenter.getOffer());
        }
    }
}
