/*
 * RxJava error consumer that tells the attached view the load failed, then logs the throwable
 * under the presenter's tag using the throwable's own message.
 */
package tripdetails.accepted;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import io.reactivex.functions.Consumer;

public final class ShowErrorConsumer<T> implements Consumer<Throwable> {
    public final TripDetailsAcceptedPresenter presenter;

    public ShowErrorConsumer(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable throwable) {
        TripDetailsAcceptedView view = this.presenter.view;
        if (view != null) {
            view.showLoadFailure();
        }
        // Logging happens whether or not a view is attached, so the failure is always recorded.
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, throwable.getMessage());
    }
}
