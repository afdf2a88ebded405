/*
 * Maps the current driver to a Single of that driver's referral details. It calls the API's
 * fetchReferralDetails with the driver's user id, then unwraps the response with the shared
 * extractor. The caller receives this Single and flattens it into its own stream.
 */
package app.referral;

import com.miroro.sparkdriver.data.model.Driver;
import java.util.Objects;

public final class ReferralDetailsFetcher<T, R> implements io.reactivex.functions.Function {
    public final InviteAndEarnDependencies interactor;

    public ReferralDetailsFetcher(InviteAndEarnDependencies inviteAndEarnDependencies) {
        this.interactor = inviteAndEarnDependencies;
    }

    @Override
    public Object apply(Object o) {
        Driver driver = (Driver) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "it");
        ReferralApiClient referralApiClient = this.interactor.inviteAndEarnRepository;
        String driverUserId = driver.getDriverUserId();
        Objects.requireNonNull(referralApiClient);
        // A driver without a user id fails here, before any request is made.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driverUserId, "driverUserId");
        io.reactivex.Single referralDetailsSingle = referralApiClient.orchestratorApiService.fetchReferralDetails(driverUserId).map(ReferralDetailsExtractor.instance);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(referralDetailsSingle, "orchestratorApiService.g\u2026ap { it.referralDetails }");
        return referralDetailsSingle;
    }
}
