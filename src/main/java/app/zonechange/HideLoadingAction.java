/*
 * Action that turns the presenter's loading state off by calling onToggled(false) on its view. It
 * does nothing when the presenter has no view.
 */
package app.zonechange;

import com.miroro.sparkdriver.features.zonechange.ZoneChangePresenter;

import app.callbacks.BooleanCallback;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final ZoneChangePresenter $this_run;

    public HideLoadingAction(ZoneChangePresenter zoneChangePresenter) {
        this.$this_run = zoneChangePresenter;
    }

    @Override
    public final void run() {
        // The view is read when the action runs, not when it was created, so a detached view is
        // skipped.
        BooleanCallback booleanCallback = this.$this_run.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(false);
        }
    }
}
