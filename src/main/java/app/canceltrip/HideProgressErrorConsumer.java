/*
 * Logs the throwable under the presenter's tag, then hides the attached view's progress so that a
 * failure does not leave progress on screen.
 */
package app.canceltrip;

import com.miroro.sparkdriver.features.help.CancelTripPresenter;
import io.reactivex.functions.Consumer;

public final class HideProgressErrorConsumer<T> implements Consumer {
    public final CancelTripPresenter presenter;

    public HideProgressErrorConsumer(CancelTripPresenter cancelTripPresenter) {
        this.presenter = cancelTripPresenter;
    }

    @Override // Consumer
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, null);
        CancelTripView cancelTripView = this.presenter.view;
        if (cancelTripView != null) {
            cancelTripView.hideProgress();
        }
    }
}
