/*
 * Shared no-argument function that returns "fraudDetection"; passing INSTANCE to logTripEvent
 * selects the event that carries the driver's location and reason.
 */
package app.analytics.events;

public final class TripEventLogger$FraudDetection extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final TripEventLogger$FraudDetection INSTANCE = new TripEventLogger$FraudDetection();

    public TripEventLogger$FraudDetection() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "fraudDetection";
    }
}
