package app.changepassword;

import com.miroro.sparkdriver.R;

/**
 * Shows the same try-again message for every throwable, then passes it with the presenter's TAG to
 * AppUtilsKt.logError.
 */
public final class ChangePasswordErrorHandler implements io.reactivex.functions.Consumer {
    public final ChangePasswordPresenter presenter;

    public ChangePasswordErrorHandler(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        this.presenter.value.showError(R.string.error_try_again);
        String tag = ChangePasswordPresenter.TAG;
        app.util.AppUtilsKt.logError(tag, throwable, null);
    }
}
