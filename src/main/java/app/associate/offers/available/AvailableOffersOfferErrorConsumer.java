package app.associate.offers.available;

import com.miroro.sparkdriver.associate.feature.offer.available.AssociateAvailableOffersPresenter;

import r1.b.a0.Consumer;

/**
 * Offer stream error path: it only hands the error to the shared helper with a presenter-derived
 * value.
 */
public final class AvailableOffersOfferErrorConsumer<T> implements Consumer<Throwable> {
    public final AssociateAvailableOffersPresenter presenter;

    public AvailableOffersOfferErrorConsumer(AssociateAvailableOffersPresenter associateAvailableOffersPresenter) {
        this.presenter = associateAvailableOffersPresenter;
    }

    @Override
    public final void accept(Throwable it) {
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), it, null);
    }
}
