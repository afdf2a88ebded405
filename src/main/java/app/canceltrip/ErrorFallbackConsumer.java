package app.canceltrip;

import com.miroro.sparkdriver.features.help.CancelTripPresenter;
import r1.b.a0.Consumer;

public final class ErrorFallbackConsumer<T> implements Consumer {
    public final CancelTripPresenter presenter;

    public ErrorFallbackConsumer(CancelTripPresenter cancelTripPresenter) {
        this.presenter = cancelTripPresenter;
    }

    @Override // r1.b.a0.Consumer
    public final void accept(Object o) {
        // The value must be a Throwable or the cast fails. After handing it on, an attached view
        // falls back to its empty state.
        Throwable th = (Throwable) o;
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), th, null);
        CancelTripView cancelTripView = (CancelTripView) this.presenter.view;
        if (cancelTripView != null) {
            cancelTripView.showEmptyState();
        }
    }
}
