/*
 * Rx Action that shows the email captured at construction on the recovery presenter's view,
 * passing the same string on every run.
 */
package q.a.a.a.r.recovery;

import io.reactivex.functions.Action;

public final class RecoveryEmailRunnable implements Action {
    public final RecoveryPasswordPresenter presenter;
    public final String email;

    public RecoveryEmailRunnable(RecoveryPasswordPresenter recoveryPasswordPresenter, String email) {
        this.presenter = recoveryPasswordPresenter;
        this.email = email;
    }

    @Override
    public final void run() {
        this.presenter.value.showEmail(this.email);
    }
}
