package app.analytics.events;

/**
 * Singleton supplier of the "screenRendered" event-type string.
 */
public final class TripEventLogger$ScreenRendered extends t1.m.c.l implements t1.m.b.a {
    public static final TripEventLogger$ScreenRendered INSTANCE = new TripEventLogger$ScreenRendered();

    public TripEventLogger$ScreenRendered() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "screenRendered";
    }
}
