package app.referral;

import app.driver.DriverUseCase;

/**
 * Bundles the repository, driver source and analytics used by the referral flow; all fields are
 * final and set once in the constructor.
 */
public final class InviteAndEarnDependencies {
    public final DriverUseCase driverUseCase;
    public final ReferralApiClient inviteAndEarnRepository;
    public final ReferralAnalyticsManager referralAnalyticsManager;

    public InviteAndEarnDependencies(ReferralApiClient referralApiClient, DriverUseCase driverUseCase, ReferralAnalyticsManager referralAnalyticsManager) {
        t1.m.c.k.e(referralApiClient, "inviteAndEarnRepository");
        t1.m.c.k.e(driverUseCase, "driverUseCase");
        t1.m.c.k.e(referralAnalyticsManager, "referralAnalyticsManager");
        this.inviteAndEarnRepository = referralApiClient;
        this.driverUseCase = driverUseCase;
        this.referralAnalyticsManager = referralAnalyticsManager;
    }
}
