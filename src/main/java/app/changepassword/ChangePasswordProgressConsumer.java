/*
 * Consumer that ignores the value it receives and shows progress on the presenter's view;
 * ChangePasswordFinallyAction hides it again.
 */
package app.changepassword;

public final class ChangePasswordProgressConsumer implements io.reactivex.functions.Consumer {
    public final ChangePasswordPresenter presenter;

    public ChangePasswordProgressConsumer(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    @Override
    public final void accept(Object o) {
        this.presenter.value.showProgress();
    }
}
