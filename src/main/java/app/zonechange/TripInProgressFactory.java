/*
 * Shared no-argument factory bound to InvalidZoneException's String constructor.
 * TripInProgressErrorMapper wraps INSTANCE, so a trip-in-progress error reaches the screen as an
 * InvalidZoneException.
 */
package app.zonechange;

import com.miroro.sparkdriver.data.model.zonechange.InvalidZoneException;

import kotlin.jvm.functions.Function0;

public final class TripInProgressFactory extends kotlin.jvm.internal.AdaptedFunctionReference implements Function0 {
    public static final TripInProgressFactory INSTANCE = new TripInProgressFactory();

    @Override
    public Object invoke() {
        // Passing null with mask 1 leaves the message at its declared default.
        return new InvalidZoneException(null, 1);
    }

    public TripInProgressFactory() {
        super(0, InvalidZoneException.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }
}
