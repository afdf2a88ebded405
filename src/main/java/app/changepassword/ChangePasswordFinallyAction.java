/*
 * Action that hides progress on the view held in the presenter's value field, undoing what
 * ChangePasswordProgressConsumer shows.
 */
package app.changepassword;

public final class ChangePasswordFinallyAction implements io.reactivex.functions.Action {
    public final ChangePasswordPresenter presenter;

    public ChangePasswordFinallyAction(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    @Override
    public final void run() {
        this.presenter.value.hideProgress();
    }
}
