/*
 * Answers, on each call, whether tracking may run: the driver must be logged in and also hold fine
 * location permission. Both dependencies are read from the receiver at call time, not at
 * construction.
 */
package app.location;

import com.miroro.sparkdriver.tracking.TrackingLocationReceiver;

import app.auth.AuthRepository;
import app.util2.LocationPermissionChecker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthAndPermissionCheck extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
    public final TrackingLocationReceiver receiver;

    public AuthAndPermissionCheck(TrackingLocationReceiver trackingLocationReceiver) {
        super(0);
        this.receiver = trackingLocationReceiver;
    }

    @Override // Function0
    public final Boolean invoke() {
        // Starts false, so a logged-out driver yields false without the permission manager ever
        // being read.
        boolean allowed = false;
        AuthRepository authRepository = this.receiver.authenticationRepository;
        if (authRepository == null) {
            // An unset repository throws here instead of counting as logged out; the throw below
            // it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("authenticationRepository");
            throw null;
        } else if (authRepository.isLoggedIn()) {
            LocationPermissionChecker locationPermissionChecker = this.receiver.permissionManager;
            if (locationPermissionChecker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("permissionManager");
                throw null;
            } else if (locationPermissionChecker.hasFineLocationPermission()) {
                allowed = true;
            }
        }
        return Boolean.valueOf(allowed);
    }
}
