package lambda;

import app.belnerel.home.TripHomePresenter;

import io.reactivex.functions.Action;

/**
 * The two actions of the belnerel home screen's trip start: 0 hides the loading indicator, 1 opens
 * the started trip.
 */
public final class PresenterAction implements Action {
    public final int id;
    public final TripHomePresenter presenter;

    public PresenterAction(int id, TripHomePresenter presenter) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        if (this.id == 0) {
            this.presenter.value.hideLoading();
        } else {
            this.presenter.value.openSortCenter();
        }
    }
}
