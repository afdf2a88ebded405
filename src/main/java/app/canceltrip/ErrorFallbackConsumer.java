/*
 * Logs the incoming throwable under a tag taken from the presenter. If a view is attached, it then
 * switches the view to its empty state.
 */
package app.canceltrip;

import com.miroro.sparkdriver.features.help.CancelTripPresenter;
import io.reactivex.functions.Consumer;

public final class ErrorFallbackConsumer<T> implements Consumer {
    public final CancelTripPresenter presenter;

    public ErrorFallbackConsumer(CancelTripPresenter cancelTripPresenter) {
        this.presenter = cancelTripPresenter;
    }

    @Override // Consumer
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, null);
        CancelTripView cancelTripView = this.presenter.view;
        if (cancelTripView != null) {
            cancelTripView.showEmptyState();
        }
    }
}
