/*
 * RxJava action that hides the progress indicator by calling onToggled(false) on the presenter's
 * view.
 */
package app.zonechange;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.features.zonechange.ZoneChangePresenter;

import io.reactivex.functions.Action;

public final class HideProgressAction implements Action {
    public final ZoneChangePresenter presenter;

    @Override
    public final void run() {
        BooleanCallback view = presenter.view;
        // The view reference may be null; in that case nothing happens instead of the call
        // failing.
        if (view != null) {
            view.onToggled(false);
        }
    }

    public HideProgressAction(ZoneChangePresenter presenter) {
        this.presenter = presenter;
    }
}
