package app.canceltrip;

import com.miroro.sparkdriver.features.help.CancelTripPresenter;
import r1.b.a0.Consumer;

/**
 * Only hands the Throwable on and leaves the view alone, unlike the other error consumers.
 */
public final class ErrorLogConsumer<T> implements Consumer {
    public final CancelTripPresenter presenter;

    public ErrorLogConsumer(CancelTripPresenter cancelTripPresenter) {
        this.presenter = cancelTripPresenter;
    }

    @Override // r1.b.a0.Consumer
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), th, null);
    }
}
