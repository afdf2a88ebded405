/*
 * Combines three flags with a captured Intent. When applied, it hands the Intent to the receiver's
 * dispatchIfSignedIn, together with a DriverTrackingLocationHandler to post the location and a
 * TrackingEligibilityCheck built from the flags.
 */
package app.location;

import android.content.Intent;

import com.miroro.sparkdriver.tracking.TrackingLocationReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingLocationDispatcher<T1, T2, T3, R> implements io.reactivex.functions.Function3<Boolean, Boolean, Boolean, kotlin.Unit> {
    public final Intent intent;
    public final TrackingLocationReceiver receiver;

    public TrackingLocationDispatcher(TrackingLocationReceiver trackingLocationReceiver, Intent intent) {
        this.receiver = trackingLocationReceiver;
        this.intent = intent;
    }

    @Override // io.reactivex.functions.Function3
    public kotlin.Unit apply(Boolean isEligible, Boolean isSignedIn, Boolean hasPermissions) {
        return dispatch(isEligible, isSignedIn, hasPermissions);
    }

    public final kotlin.Unit dispatch(Boolean isEligible, Boolean isSignedIn, Boolean hasPermissions) {
        // A null flag throws here, before anything is dispatched.
        Intrinsics.checkNotNullParameter(isEligible, "isEligible");
        Intrinsics.checkNotNullParameter(isSignedIn, "isSignedIn");
        Intrinsics.checkNotNullParameter(hasPermissions, "hasPermissions");
        // The flags are snapshotted into a new check on each call; whether and when that check is
        // invoked is up to dispatchIfSignedIn.
        this.receiver.dispatchIfSignedIn(this.intent, new DriverTrackingLocationHandler(this.receiver), new TrackingEligibilityCheck(isEligible, isSignedIn, hasPermissions));
        return kotlin.Unit.INSTANCE;
    }
}
