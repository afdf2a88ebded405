/*
 * Shared no-argument function that returns "screenRendered"; logScreenRenderedDefault assigns
 * INSTANCE when its event argument is flagged as omitted.
 */
package app.analytics.events;

public final class TripEventLogger$ScreenRendered extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final TripEventLogger$ScreenRendered INSTANCE = new TripEventLogger$ScreenRendered();

    public TripEventLogger$ScreenRendered() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "screenRendered";
    }
}
