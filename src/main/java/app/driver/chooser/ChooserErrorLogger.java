package app.driver.chooser;

import com.miroro.swift.belnerel.profile.ChooserPresenter;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the selection stream. Supplying it stops RxJava treating stream errors as
 * unhandled.
 */
public final class ChooserErrorLogger<T> implements Consumer {
    public final ChooserPresenter presenter;

    @Override
    public void accept(Object it) {
        Throwable throwable = (Throwable) it;
        m1.c0.b.H1(m1.c0.b.B0(this.presenter), throwable, null);
    }

    public ChooserErrorLogger(ChooserPresenter chooserPresenter) {
        this.presenter = chooserPresenter;
    }
}
