/*
 * RxJava consumer, used as a subscribe hook, that shows progress by calling onToggled(true) on the
 * presenter's view. The received value is ignored, and a null view skips the call.
 */
package app.zonechange;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.features.zonechange.ZoneChangePresenter;

import io.reactivex.functions.Consumer;

public final class ShowProgressConsumer<T> implements Consumer {
    public final ZoneChangePresenter presenter;

    @Override
    public void accept(Object o) {
        BooleanCallback view = presenter.view;
        if (view != null) {
            view.onToggled(true);
        }
    }

    public ShowProgressConsumer(ZoneChangePresenter presenter) {
        this.presenter = presenter;
    }
}
