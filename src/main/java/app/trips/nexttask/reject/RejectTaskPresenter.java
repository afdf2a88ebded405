/*
 * Presenter for the reject flow that holds its interactor and a mutable do-not-show-again flag;
 * its view and subscriptions come from DisposableHolder.
 */
package app.trips.nexttask.reject;

import app.util2.DisposableHolder;

public final class RejectTaskPresenter extends DisposableHolder<RejectTaskView> {
    public static final String TAG;
    public boolean dontShowAgain;
    public final RejectTaskInteractor interactor;

    static {
        String simpleName = RejectTaskPresenter.class.getSimpleName();
        TAG = simpleName;
    }

    public RejectTaskPresenter(RejectTaskInteractor rejectTaskInteractor) {
        this.interactor = rejectTaskInteractor;
    }
}
