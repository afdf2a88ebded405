/*
 * Bundles the three collaborators that the referral flows share: the API client, the driver use
 * case that supplies the current driver, and the analytics manager that reports events. Handlers
 * read these public fields directly.
 */
package app.referral;

import app.driver.DriverUseCase;

public final class InviteAndEarnDependencies {
    public final DriverUseCase driverUseCase;
    public final ReferralApiClient inviteAndEarnRepository;
    public final ReferralAnalyticsManager referralAnalyticsManager;

    public InviteAndEarnDependencies(ReferralApiClient referralApiClient, DriverUseCase driverUseCase, ReferralAnalyticsManager referralAnalyticsManager) {
        // The constructor checks each argument and throws on null, so none of these fields is ever
        // null once it is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(referralApiClient, "inviteAndEarnRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(referralAnalyticsManager, "referralAnalyticsManager");
        this.inviteAndEarnRepository = referralApiClient;
        this.driverUseCase = driverUseCase;
        this.referralAnalyticsManager = referralAnalyticsManager;
    }
}
