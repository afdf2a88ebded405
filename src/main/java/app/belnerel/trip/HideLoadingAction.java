/*
 * Hides the loading indicator on the presenter's current view when run as an RxJava Action.
 * presenter.value must be set beforehand.
 */
package app.belnerel.trip;

import androidx.annotation.NonNull;

public final class HideLoadingAction implements io.reactivex.functions.Action {

    @NonNull
    private final TripDetailsPresenter2 presenter;

    public HideLoadingAction(@NonNull TripDetailsPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.value.hideLoading();
    }
}
