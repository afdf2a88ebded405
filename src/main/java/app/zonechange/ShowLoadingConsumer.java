/*
 * Counterpart of HideLoadingAction. It ignores the value it receives and turns the loading state
 * on with onToggled(true) on the presenter's view, if there is one.
 */
package app.zonechange;

import com.miroro.sparkdriver.features.zonechange.ZoneChangePresenter;

import app.callbacks.BooleanCallback;

public final class ShowLoadingConsumer<T> implements io.reactivex.functions.Consumer {
    public final ZoneChangePresenter $this_run;

    public ShowLoadingConsumer(ZoneChangePresenter zoneChangePresenter) {
        this.$this_run = zoneChangePresenter;
    }

    @Override
    public void accept(Object o) {
        // Fetched on each call, so the view current at emission time is the one updated.
        BooleanCallback booleanCallback = this.$this_run.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(true);
        }
    }
}
