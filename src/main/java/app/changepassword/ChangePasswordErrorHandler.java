package app.changepassword;

import com.miroro.sparkdriver.R;

/**
 * Shows the same try-again message for every throwable, then passes it with the presenter's TAG to
 * m1.c0.b.H1.
 */
public final class ChangePasswordErrorHandler implements r1.b.a0.d {
    public final ChangePasswordPresenter presenter;

    public ChangePasswordErrorHandler(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        this.presenter.value.showError(R.string.error_try_again);
        String tag = ChangePasswordPresenter.TAG;
        m1.c0.b.H1(tag, throwable, null);
    }
}
