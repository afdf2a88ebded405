/*
 * An RxJava Action whose run hides the loading indicator on the view held in the presenter's value
 * field.
 */
package app.login.presenter.actions;

import io.reactivex.functions.Action;

public final class ClearStateRunnable implements Action {

    public final LoginActionPresenter presenter;

    public ClearStateRunnable(LoginActionPresenter loginActionPresenter) {
        this.presenter = loginActionPresenter;
    }

    @Override
    public final void run() {
        // value is read when run, not at construction, so the call goes to whatever view is held
        // at that moment.
        this.presenter.value.hideLoading();
    }
}
