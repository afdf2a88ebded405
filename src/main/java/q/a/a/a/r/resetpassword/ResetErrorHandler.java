/*
 * Presenter-side error callback for reset. It hides the view's loading indicator, then logs the
 * error under ResetPasswordPresenter.TAG, passing null as the last argument.
 */
package q.a.a.a.r.resetpassword;

import io.reactivex.functions.Consumer;

public final class ResetErrorHandler implements Consumer<Throwable> {
    public final ResetPasswordPresenter presenter;

    public ResetErrorHandler(ResetPasswordPresenter resetPasswordPresenter) {
        this.presenter = resetPasswordPresenter;
    }

    @Override
    public final void accept(Throwable error) {
        this.presenter.value.hideLoading();
        app.util.AppUtilsKt.logError(ResetPasswordPresenter.TAG, error, null);
    }
}
