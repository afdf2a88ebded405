package app.analytics.events;

/**
 * Supplies "fraudDetection", the logTripEvent branch that attaches location and reason.
 */
public final class TripEventLogger$FraudDetection extends t1.m.c.l implements t1.m.b.a {
    public static final TripEventLogger$FraudDetection INSTANCE = new TripEventLogger$FraudDetection();

    public TripEventLogger$FraudDetection() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "fraudDetection";
    }
}
