/*
 * Turns a successful arrival confirmation into the presenter's next routing step, holding only
 * that presenter.
 */
package app.belnerel.trip;

import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * Ignores the confirmation string and hands control to TripDetailsPresenter2.routeByTripType.
 */
public final class ReloadConsumer implements Consumer<String> {
    @NonNull
    private final TripDetailsPresenter2 presenter;

    public ReloadConsumer(@NonNull TripDetailsPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final String arrivalConfirmation) {
        // routeByTripType is static, so the presenter is passed in explicitly.
        TripDetailsPresenter2.routeByTripType(presenter);
    }
}
