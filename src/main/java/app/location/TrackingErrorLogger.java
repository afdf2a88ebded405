package app.location;

import app.util.AppUtilsKt;
import r1.b.a0.d;
import t1.m.c.k;

public final class TrackingErrorLogger<T> implements d<Throwable> {
    public static final TrackingErrorLogger INSTANCE = new TrackingErrorLogger();

    public final void log(Throwable throwable) {
        k.d(throwable, "throwable");
        // Only the localized message is logged. null is passed in place of the throwable itself.
        AppUtilsKt.logError("TrackingLocationReceiver", null, "sendDriverTrackingLocation, failed with : " + throwable.getLocalizedMessage());
    }

    @Override // r1.b.a0.d
    public void accept(Throwable throwable) {
        log(throwable);
    }
}
