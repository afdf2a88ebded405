/*
 * Rx Action that reports reset completion to the presenter's view through onResetComplete. It does
 * not call hideLoading itself.
 */
package q.a.a.a.r.resetpassword;

import io.reactivex.functions.Action;

public final class ResetHideLoadingRunnable implements Action {
    public final ResetPasswordPresenter presenter;

    public ResetHideLoadingRunnable(ResetPasswordPresenter resetPasswordPresenter) {
        this.presenter = resetPasswordPresenter;
    }

    @Override
    public final void run() {
        this.presenter.value.onResetComplete();
    }
}
