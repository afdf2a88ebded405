package app.location;

import android.content.Intent;

import com.miroro.sparkdriver.tracking.TrackingLocationReceiver;

import t1.m.c.k;

/**
 * Passes the three flags and the stored intent to dispatchIfSignedIn. The flags are wrapped in a
 * TrackingEligibilityCheck rather than tested here, so the receiver decides when to evaluate them.
 */
public final class TrackingLocationDispatcher<T1, T2, T3, R> implements r1.b.a0.e<Boolean, Boolean, Boolean, t1.h> {
    public final Intent intent;
    public final TrackingLocationReceiver receiver;

    public TrackingLocationDispatcher(TrackingLocationReceiver trackingLocationReceiver, Intent intent) {
        this.receiver = trackingLocationReceiver;
        this.intent = intent;
    }

    @Override // r1.b.a0.e
    public t1.h a(Boolean isEligible, Boolean isSignedIn, Boolean hasPermissions) {
        return dispatch(isEligible, isSignedIn, hasPermissions);
    }

    public final t1.h dispatch(Boolean isEligible, Boolean isSignedIn, Boolean hasPermissions) {
        k.e(isEligible, "isEligible");
        k.e(isSignedIn, "isSignedIn");
        k.e(hasPermissions, "hasPermissions");
        this.receiver.dispatchIfSignedIn(this.intent, new DriverTrackingLocationHandler(this.receiver), new TrackingEligibilityCheck(isEligible, isSignedIn, hasPermissions));
        return t1.h.a;
    }
}
