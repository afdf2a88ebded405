package q.a.a.a.c.pickupspot;

import r1.b.a0.Consumer;

/**
 * Handles a failed current-trip load. The view is left unchanged.
 */
public final class TripErrorConsumer<T> implements Consumer {
    public static final TripErrorConsumer INSTANCE = new TripErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        Throwable th2 = (Throwable) obj;
        String tag = PickupSpotPresenter.TAG;
        m1.c0.b.H1(tag, th2, "Error on get current trip");
    }
}
