package app.trip.actions;

import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Action;

public final class UpdateTripStatusAction implements Action {
    public final TripReturnsLoader this$0;
    public final TripStatus $status;

    public UpdateTripStatusAction(TripReturnsLoader tripReturnsLoader, TripStatus tripStatus) {
        this.this$0 = tripReturnsLoader;
        this.$status = tripStatus;
    }

    @Override
    public final void run() {
        // The trip returned by getTrip is given the captured status and saved back through
        // the same repository.
        Trip trip = this.this$0.tripRepository.getTrip();
        kotlin.jvm.internal.Intrinsics.checkNotNull(trip);
        trip.setStatus(this.$status);
        this.this$0.tripRepository.setTrip(trip);
    }
}
