package app.trip.actions;

import io.reactivex.functions.Action;

public final class RunTripCleanup implements Action {
    public final TripReturnsLoader this$0;

    public RunTripCleanup(TripReturnsLoader tripReturnsLoader) {
        this.this$0 = tripReturnsLoader;
    }

    @Override
    public final void run() {
        // Clears the current trip from the loader's repository; no other work happens here.
        this.this$0.tripRepository.clear();
    }
}
