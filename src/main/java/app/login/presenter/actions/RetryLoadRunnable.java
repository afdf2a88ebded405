/*
 * An RxJava Action that, when run, tells the presenter's view that an email was sent to the
 * presenter's current username.
 */
package app.login.presenter.actions;

import io.reactivex.functions.Action;

public final class RetryLoadRunnable implements Action {

    public final LoginActionPresenter presenter;

    public RetryLoadRunnable(LoginActionPresenter loginActionPresenter) {
        this.presenter = loginActionPresenter;
    }

    @Override
    public final void run() {
        LoginActionPresenter loginActionPresenter = presenter;
        // username is read when run, so a value set after construction is the one shown.
        loginActionPresenter.value.showEmailSent(loginActionPresenter.username);
    }
}
