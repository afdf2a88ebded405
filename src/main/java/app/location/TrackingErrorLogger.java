/*
 * Consumer that logs a failed tracking send by its localized message under the
 * TrackingLocationReceiver tag; INSTANCE is stateless and shared.
 */
package app.location;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TrackingErrorLogger<T> implements Consumer<Throwable> {
    public static final TrackingErrorLogger INSTANCE = new TrackingErrorLogger();

    public final void log(Throwable throwable) {
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        // No throwable is handed to the logger, so no stack trace is recorded; a null message
        // prints as "null".
        AppUtilsKt.logError("TrackingLocationReceiver", null, "sendDriverTrackingLocation, failed with : " + throwable.getLocalizedMessage());
    }

    @Override // Consumer
    public void accept(Throwable throwable) {
        log(throwable);
    }
}
