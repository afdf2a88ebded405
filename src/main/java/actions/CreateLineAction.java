package actions;

import app.pribelor.presenter.LoadScanPresenter;
import io.reactivex.functions.Action;

/**
 * One Action for the two callbacks of a container created at a DDU_SC stop, chosen by index. 0
 * hides loading; 1 tells the driver the container was added and reloads the trip from the server,
 * so the stop lists it.
 */
public final class CreateLineAction implements Action {
    public final int index;
    public final Object presenter;

    public CreateLineAction(int index, Object presenter) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        int i = this.index;
        if (i == 0) {
            ((LoadScanPresenter) this.presenter).value.hideLoading();
        } else if (i == 1) {
            LoadScanPresenter loadScanPresenter = (LoadScanPresenter) this.presenter;
            loadScanPresenter.value.showEmptyTrip();
            loadScanPresenter.loadTrip(true);
        } else {
            throw null;
        }
    }
}
