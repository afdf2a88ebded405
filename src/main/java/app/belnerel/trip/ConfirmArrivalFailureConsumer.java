/*
 * Acts as an RxJava error handler for confirming arrival. It logs under the presenter's tag, then
 * has the current view show a network error and reset its swipe button.
 */
package app.belnerel.trip;

import androidx.annotation.NonNull;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class ConfirmArrivalFailureConsumer implements Consumer<Throwable> {
    @NonNull
    private final TripDetailsPresenter2 presenter;

    public ConfirmArrivalFailureConsumer(@NonNull TripDetailsPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Throwable error) {
        AppUtilsKt.logError(AppUtilsKt.getTagName(presenter),
                error,
                "Error on confirm arrival");
        // These calls go through presenter.value, so the fragment must have attached itself to the
        // presenter first.
        presenter.value.showNetworkError();
        presenter.value.resetConfirmButton();
    }
}
