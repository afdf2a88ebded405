/*
 * Presenter-side error callback for recovery. It first hides the view's loading indicator, then
 * logs the error under RecoveryPasswordPresenter.TAG, passing null as the last argument.
 */
package q.a.a.a.r.recovery;

import io.reactivex.functions.Consumer;

public final class RecoveryErrorHandler implements Consumer<Throwable> {
    public final RecoveryPasswordPresenter presenter;

    public RecoveryErrorHandler(RecoveryPasswordPresenter recoveryPasswordPresenter) {
        this.presenter = recoveryPasswordPresenter;
    }

    @Override
    public final void accept(Throwable error) {
        this.presenter.value.hideLoading();
        app.util.AppUtilsKt.logError(RecoveryPasswordPresenter.TAG, error, null);
    }
}
