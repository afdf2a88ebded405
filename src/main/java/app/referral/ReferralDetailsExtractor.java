package app.referral;

import com.miroro.sparkdriver.data.model.earnings.ReferralDetailsResponse;

public final class ReferralDetailsExtractor<T, R> implements r1.b.a0.f {
    /**
     * Stateless, so one shared instance serves every fetch.
     */
    public static final ReferralDetailsExtractor instance = new ReferralDetailsExtractor();

    @Override
    public Object apply(Object o) {
        ReferralDetailsResponse referralDetailsResponse = (ReferralDetailsResponse) o;
        t1.m.c.k.e(referralDetailsResponse, "it");
        // Unwraps the response envelope to its ReferralDetails.
        return referralDetailsResponse.getReferralDetails();
    }
}
