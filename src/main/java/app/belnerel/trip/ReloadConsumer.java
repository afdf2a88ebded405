package app.belnerel.trip;

import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * Ignores the confirmation string and hands control to TripDetailsPresenter.routeByTripType.
 */
public final class ReloadConsumer implements Consumer<String> {
    @NonNull
    private final TripDetailsPresenter presenter;

    public ReloadConsumer(@NonNull TripDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final String arrivalConfirmation) {
        TripDetailsPresenter.routeByTripType(presenter);
    }
}
