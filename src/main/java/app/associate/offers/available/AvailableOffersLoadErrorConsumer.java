package app.associate.offers.available;

import com.miroro.sparkdriver.associate.feature.offer.available.AssociateAvailableOffersPresenter;

import r1.b.a0.Consumer;

/**
 * Error path of the available-offers load: the error goes to a shared helper with a
 * presenter-derived value, and the view is not touched.
 */
public final class AvailableOffersLoadErrorConsumer<T> implements Consumer<Throwable> {
    public final AssociateAvailableOffersPresenter presenter;

    public AvailableOffersLoadErrorConsumer(AssociateAvailableOffersPresenter associateAvailableOffersPresenter) {
        this.presenter = associateAvailableOffersPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), it, null);
    }
}
