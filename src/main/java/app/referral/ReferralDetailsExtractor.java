/*
 * Stateless mapper that unwraps the ReferralDetails from a ReferralDetailsResponse. The details
 * fetch reuses one shared instance, so nothing is allocated per request.
 */
package app.referral;

import com.miroro.sparkdriver.data.model.earnings.ReferralDetailsResponse;

public final class ReferralDetailsExtractor<T, R> implements io.reactivex.functions.Function {
    public static final ReferralDetailsExtractor instance = new ReferralDetailsExtractor();

    @Override
    public Object apply(Object o) {
        ReferralDetailsResponse referralDetailsResponse = (ReferralDetailsResponse) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(referralDetailsResponse, "it");
        return referralDetailsResponse.getReferralDetails();
    }
}
