/*
 * Turns the current driver into the referral code submission call. Given a Driver, it returns the
 * API's submitReferralCode result for that driver's user id, with a request built from the
 * captured code. The submit chain uses it in flatMapCompletable, so the returned value is
 * subscribed as the submission itself.
 */
package app.referral;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.earning.referral.ReferralCodeRequest;
import java.util.Objects;

public final class ReferralCodeSubmitMapper<T, R> implements io.reactivex.functions.Function {
    public final String code;
    public final InviteAndEarnDependencies interactor;

    public ReferralCodeSubmitMapper(InviteAndEarnDependencies inviteAndEarnDependencies, String code) {
        this.interactor = inviteAndEarnDependencies;
        this.code = code;
    }

    @Override
    public Object apply(Object o) {
        Driver driver = (Driver) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "it");
        ReferralApiClient referralApiClient = this.interactor.inviteAndEarnRepository;
        String code = this.code;
        String driverUserId = driver.getDriverUserId();
        Objects.requireNonNull(referralApiClient);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driverUserId, "driverUserId");
        // The request is always built with the literal "App" and the code exactly as captured,
        // with no trimming.
        return referralApiClient.orchestratorApiService.submitReferralCode(driverUserId, new ReferralCodeRequest("App", code));
    }
}
