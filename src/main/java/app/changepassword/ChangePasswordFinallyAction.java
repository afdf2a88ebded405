package app.changepassword;

/**
 * Hides the progress shown by ChangePasswordProgressConsumer, whatever the outcome.
 */
public final class ChangePasswordFinallyAction implements r1.b.a0.a {
    public final ChangePasswordPresenter presenter;

    public ChangePasswordFinallyAction(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    @Override
    public final void run() {
        this.presenter.value.hideProgress();
    }
}
