/*
 * Dispatches on kind against a TripDetailPresenter when run as an RxJava Action: kind 0 hides the
 * view's loading indicator, kind 1 closes the screen, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import app.modules.belnerel.ui.trips.detail.TripDetailPresenter;

public final class ActivityCleanupRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    public ActivityCleanupRunnable(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((TripDetailPresenter) this.target).view.closeScreen();
                return;
            }
            throw null;
        } else {
            ((TripDetailPresenter) this.target).view.hideLoading();
        }
    }
}
