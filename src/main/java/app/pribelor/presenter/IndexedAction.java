/*
 * One Action class that carries two callbacks of LoadScanPresenter's checkout flow, chosen by
 * index: 0 hides loading, and 1 resets the scan field and shows the trip id.
 */
package app.pribelor.presenter;

import io.reactivex.functions.Action;

public final class IndexedAction implements Action {
    public final int index;
    public final Object presenter;

    public IndexedAction(int index, Object presenter) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        int i = this.index;
        if (i == 0) {
            ((LoadScanPresenter) this.presenter).value.hideLoading();
        } else if (i == 1) {
            ((LoadScanPresenter) this.presenter).value.resetScanField();
            LoadScanPresenter loadScanPresenter = (LoadScanPresenter) this.presenter;
            // getTrip throws if the presenter's trip was never set.
            loadScanPresenter.value.showStopId(loadScanPresenter.getTrip().getTripId());
        } else {
            // Any other index raises a NullPointerException.
            throw null;
        }
    }
}
