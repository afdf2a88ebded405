package app.analytics.events;

/**
 * Supplies "trip", the default event type for logTripEventDefault.
 */
public final class TripEventLogger$Trip extends t1.m.c.l implements t1.m.b.a {
    public static final TripEventLogger$Trip INSTANCE = new TripEventLogger$Trip();

    public TripEventLogger$Trip() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "trip";
    }
}
