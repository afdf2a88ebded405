/*
 * Handles a failed arrival confirmation. It logs the error under the presenter's tag, then shows
 * the network error and resets the swipe button on the presenter's current view.
 */
package app.belnerel.trip;

import androidx.annotation.NonNull;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class ConfirmArrivalErrorConsumer implements Consumer<Throwable> {
    @NonNull
    private final TripDetailsPresenter2 presenter;

    public ConfirmArrivalErrorConsumer(@NonNull TripDetailsPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Throwable transactionError) {
        AppUtilsKt.logError(AppUtilsKt.getTagName(presenter),
                transactionError,
                "Error on confirm arrival");
        // presenter.value must already be set, as onViewCreated does, or these calls throw.
        presenter.value.showNetworkError();
        presenter.value.resetConfirmButton();
    }
}
