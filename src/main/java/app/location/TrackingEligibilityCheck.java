/*
 * Captures three flags and, when invoked, returns true only if eligibility, sign-in and permission
 * are all true.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingEligibilityCheck extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
    public final Boolean hasPermissions;
    public final Boolean isEligible;
    public final Boolean isSignedIn;

    public TrackingEligibilityCheck(Boolean isEligible, Boolean isSignedIn, Boolean hasPermissions) {
        super(0);
        this.isEligible = isEligible;
        this.isSignedIn = isSignedIn;
        this.hasPermissions = hasPermissions;
    }

    @Override // Function0
    public final Boolean invoke() {
        // Checks run in order and stop at the first false, so a later null flag is never read:
        // isEligible false with isSignedIn null returns false. A null flag that is reached throws
        // instead of counting as false.
        Boolean eligible = this.isEligible;
        Intrinsics.checkNotNullExpressionValue(eligible, "isEligible");
        if (eligible.booleanValue()) {
            Boolean signedIn = this.isSignedIn;
            Intrinsics.checkNotNullExpressionValue(signedIn, "isSignedIn");
            if (signedIn.booleanValue()) {
                Boolean permissions = this.hasPermissions;
                Intrinsics.checkNotNullExpressionValue(permissions, "hasPermissions");
                if (permissions.booleanValue()) {
                    return true;
                }
            }
        }
        return false;
    }
}
