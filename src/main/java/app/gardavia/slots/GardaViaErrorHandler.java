/*
 * RxJava error consumer that fetchDriverStatus attaches with doOnError. For each error it sends,
 * through the manager's analyticsManager, an error event named obbeFenDriverStatus carrying the
 * fixed message about fetching driver status. mode only picks which branch of accept runs.
 */
package app.gardavia.slots;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports schedule fetch errors. manager must be a GardaViaManager, and modes 0 and 1 send the
 * same error event.
 */
public final class GardaViaErrorHandler<T> implements io.reactivex.functions.Consumer {
    public final int mode;
    public final Object manager;

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 1:
                BaseAnalyticsEvents baseAnalyticsEvents = ((GardaViaManager) manager).analyticsManager;
                // A null error throws here, before any event is built.
                Intrinsics.checkNotNullExpressionValue((Throwable) obj, "it");
                Objects.requireNonNull(baseAnalyticsEvents);
                Intrinsics.checkNotNullParameter((Throwable) obj, "exception");
                baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2((Throwable) obj, "obbeFenDriverStatus", "Error in fetching Booster Offer driver status."));
                break;
            case 0:
                BaseAnalyticsEvents baseAnalyticsEvents2 = ((GardaViaManager) manager).analyticsManager;
                Intrinsics.checkNotNullExpressionValue((Throwable) obj, "it");
                Objects.requireNonNull(baseAnalyticsEvents2);
                Intrinsics.checkNotNullParameter((Throwable) obj, "exception");
                baseAnalyticsEvents2.sendEvent(baseAnalyticsEvents2.buildErrorEvent2((Throwable) obj, "obbeFenDriverStatus", "Error in fetching Booster Offer driver status."));
                break;
            default:
                // Any mode other than 0 or 1 makes accept throw a NullPointerException, so callers
                // must pass only those two values.
                throw null;
        }
    }

    /**
     * Neither argument is checked here; a bad mode or a manager of the wrong type shows up only at
     * the first accept call.
     */
    public GardaViaErrorHandler(int mode,  Object obj) {
        this.mode = mode;this.manager = obj;
    }
}
