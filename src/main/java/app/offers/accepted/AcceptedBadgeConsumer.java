/*
 * Forwards each emitted integer to the presenter's view as the selected tab. The view is read at
 * every emission.
 */
package app.offers.accepted;

import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter;
import io.reactivex.functions.Consumer;

public final class AcceptedBadgeConsumer<T> implements Consumer<Integer> {
    public final AcceptedOffersPresenter presenter;

    public AcceptedBadgeConsumer(AcceptedOffersPresenter acceptedOffersPresenter) {
        presenter = acceptedOffersPresenter;
    }

    @Override
    public final void accept(Integer offersCount) {
        AcceptedOffersView acceptedOffersView = presenter.view;
        // A null view means none is attached, so the value is dropped without error.
        if (acceptedOffersView != null) {
            acceptedOffersView.setSelectedTab(offersCount);
        }
    }
}
