package app.belnerel.home;

import com.miroro.swift.belnerel.home.BelnerelHomePresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

/**
 * On error it calls onRetry, the same as the accepted case. It logs a message and the
 * throwable.
 */
public final class TermsErrorConsumer<T> implements Consumer<Throwable> {
    public final BelnerelHomePresenter presenter;

    public TermsErrorConsumer(BelnerelHomePresenter belnerelHomePresenter) {
        this.presenter = belnerelHomePresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        TripLoadListener tripLoadListener = this.presenter.view;
        if (tripLoadListener != null) {
            tripLoadListener.onRetry();
        }
        AppUtilsKt.logError("BelnerelHomePresenter", throwable, "T&C acceptance not available in local thus opening T&C on error");
    }
}
