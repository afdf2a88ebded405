package app.belnerel.home;

import r1.b.a0.Consumer;

/**
 * Hands the throwable on with no message; no view state changes.
 */
public final class ErrorLogConsumer<T> implements Consumer {
    public final TripHomePresenter presenter;

    public ErrorLogConsumer(TripHomePresenter tripHomePresenter) {
        this.presenter = tripHomePresenter;
    }

    @Override // r1.b.a0.Consumer
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), throwable, null);
    }
}
