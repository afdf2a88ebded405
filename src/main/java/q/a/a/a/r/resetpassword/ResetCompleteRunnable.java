/*
 * Rx Action that tells the reset presenter's view to show its success state when run.
 */
package q.a.a.a.r.resetpassword;

import io.reactivex.functions.Action;

public final class ResetCompleteRunnable implements Action {
    public final ResetPasswordPresenter presenter;

    public ResetCompleteRunnable(ResetPasswordPresenter resetPasswordPresenter) {
        this.presenter = resetPasswordPresenter;
    }

    @Override
    public final void run() {
        this.presenter.value.showResetSuccess();
    }
}
