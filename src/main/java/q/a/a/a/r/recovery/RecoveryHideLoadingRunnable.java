/*
 * Rx Action that tells the presenter's view recovery has finished by calling onRecoveryComplete.
 * It does not call hideLoading itself.
 */
package q.a.a.a.r.recovery;

import io.reactivex.functions.Action;

public final class RecoveryHideLoadingRunnable implements Action {
    public final RecoveryPasswordPresenter presenter;

    public RecoveryHideLoadingRunnable(RecoveryPasswordPresenter recoveryPasswordPresenter) {
        this.presenter = recoveryPasswordPresenter;
    }

    @Override
    public final void run() {
        this.presenter.value.onRecoveryComplete();
    }
}
