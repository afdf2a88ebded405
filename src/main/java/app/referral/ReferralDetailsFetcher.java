package app.referral;

import com.miroro.sparkdriver.data.model.Driver;
import java.util.Objects;

/**
 * Maps the current driver to the referral details request for that driver's user id.
 */
public final class ReferralDetailsFetcher<T, R> implements r1.b.a0.f {
    public final InviteAndEarnDependencies interactor;

    public ReferralDetailsFetcher(InviteAndEarnDependencies inviteAndEarnDependencies) {
        this.interactor = inviteAndEarnDependencies;
    }

    @Override
    public Object apply(Object o) {
        Driver driver = (Driver) o;
        t1.m.c.k.e(driver, "it");
        ReferralApiClient referralApiClient = this.interactor.inviteAndEarnRepository;
        String driverUserId = driver.getDriverUserId();
        Objects.requireNonNull(referralApiClient);
        t1.m.c.k.e(driverUserId, "driverUserId");
        // Unwraps the response so later steps receive ReferralDetails rather than the envelope.
        r1.b.s referralDetailsSingle = referralApiClient.orchestratorApiService.fetchReferralDetails(driverUserId).p(ReferralDetailsExtractor.instance);
        t1.m.c.k.d(referralDetailsSingle, "orchestratorApiService.g\u2026ap { it.referralDetails }");
        return referralDetailsSingle;
    }
}
