package app.trip.actions;

import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;

import r1.b.a0.a;

public final class UpdateTripStatusAction implements a {
    public final TripReturnsLoader this$0;
    public final TripStatus $status;

    public UpdateTripStatusAction(TripReturnsLoader tripReturnsLoader, TripStatus tripStatus) {
        this.this$0 = tripReturnsLoader;
        this.$status = tripStatus;
    }

    @Override
    public final void run() {
        // The trip returned by deleteLocalTrip is given the captured status and saved back through
        // the same repository.
        Trip trip = this.this$0.tripRepository.deleteLocalTrip();
        t1.m.c.k.c(trip);
        trip.setStatus(this.$status);
        this.this$0.tripRepository.saveTrip(trip);
    }
}
