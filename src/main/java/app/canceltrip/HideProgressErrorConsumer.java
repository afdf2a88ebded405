package app.canceltrip;

import com.miroro.sparkdriver.features.help.CancelTripPresenter;
import r1.b.a0.Consumer;

/**
 * Takes a Throwable, hands it to the same handler as the other error consumers, then hides
 * progress on an attached view.
 */
public final class HideProgressErrorConsumer<T> implements Consumer {
    public final CancelTripPresenter presenter;

    public HideProgressErrorConsumer(CancelTripPresenter cancelTripPresenter) {
        this.presenter = cancelTripPresenter;
    }

    @Override // r1.b.a0.Consumer
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), th, null);
        CancelTripView cancelTripView = (CancelTripView) this.presenter.view;
        if (cancelTripView != null) {
            cancelTripView.hideProgress();
        }
    }
}
