package app.trip.details.start;

import app.util.AppUtilsKt;

public final class TripErrorLogConsumer<T> implements r1.b.a0.d<Throwable> {
    public final TripStartPresenter presenter;

    public TripErrorLogConsumer(TripStartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable it) {
        // Failures are only logged, with no message, and the view is not told.
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), it, null);
    }
}
