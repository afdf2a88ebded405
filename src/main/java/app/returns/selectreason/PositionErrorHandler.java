/*
 * Logs each throwable it receives under a tag name taken from the presenter and does nothing else,
 * so a stream error is only recorded.
 */
package app.returns.selectreason;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final  class PositionErrorHandler<T> implements Consumer<Throwable> {

    public final ReasonPresenter presenter;


    public PositionErrorHandler(ReasonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable it) {
        AppUtilsKt.logError(AppUtilsKt.getTagName(presenter), it, null);
    }
}
