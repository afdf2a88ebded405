/*
 * Shared no-argument function that returns "trip"; logTripEventDefault uses INSTANCE as the
 * default category, so logTripEvent sends the plain trip event.
 */
package app.analytics.events;

public final class TripEventLogger$Trip extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final TripEventLogger$Trip INSTANCE = new TripEventLogger$Trip();

    public TripEventLogger$Trip() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "trip";
    }
}
