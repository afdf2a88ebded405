package app.location;

import t1.m.c.k;

/**
 * Returns true only when all three flags are true. They are read in order, and each is read only
 * if the previous one passed.
 */
public final class TrackingEligibilityCheck extends t1.m.c.l implements t1.m.b.a<Boolean> {
    public final Boolean hasPermissions;
    public final Boolean isEligible;
    public final Boolean isSignedIn;

    public TrackingEligibilityCheck(Boolean isEligible, Boolean isSignedIn, Boolean hasPermissions) {
        super(0);
        this.isEligible = isEligible;
        this.isSignedIn = isSignedIn;
        this.hasPermissions = hasPermissions;
    }

    @Override // t1.m.b.a
    public final Boolean invoke() {
        Boolean eligible = this.isEligible;
        k.d(eligible, "isEligible");
        if (eligible.booleanValue()) {
            Boolean signedIn = this.isSignedIn;
            k.d(signedIn, "isSignedIn");
            if (signedIn.booleanValue()) {
                Boolean permissions = this.hasPermissions;
                k.d(permissions, "hasPermissions");
                if (permissions.booleanValue()) {
                    return true;
                }
            }
        }
        return false;
    }
}
