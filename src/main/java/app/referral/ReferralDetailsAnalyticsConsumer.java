package app.referral;

import analytics.tracking.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import com.miroro.sparkdriver.data.model.earnings.ReferralDetails;
import java.util.Objects;

/**
 * Logs a referralDetails result event for each details value it receives.
 */
public final class ReferralDetailsAnalyticsConsumer<T> implements r1.b.a0.d {
    public final InviteAndEarnDependencies interactor;

    public ReferralDetailsAnalyticsConsumer(InviteAndEarnDependencies inviteAndEarnDependencies) {
        this.interactor = inviteAndEarnDependencies;
    }

    @Override
    public void accept(Object o) {
        ReferralDetails referralDetails = (ReferralDetails) o;
        BaseAnalyticsEvents baseAnalyticsEvents = this.interactor.referralAnalyticsManager;
        t1.m.c.k.d(referralDetails, "it");
        Objects.requireNonNull(baseAnalyticsEvents);
        t1.m.c.k.e(referralDetails, "referralDetails");
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent("referralDetails", "result");
        t1.m.c.k.e(referralDetails, "$this$toMap");
        // Code, eligibility flag and eligibility text are nested together under one
        // referralDetails key, so an ineligible driver's event carries eligibleToRefer false with
        // its explanation.
        buildEvent.addParams("referralDetails", t1.i.e.p(new t1.d<>("referralCode", referralDetails.getReferralCode()), new t1.d<>("eligibleToRefer", referralDetails.getEligibleToRefer()), new t1.d<>("eligibilityDetails", referralDetails.getEligibilityDetails())));
        t1.m.c.k.d(buildEvent, "buildEvent(EventType.EVE\u2026 referralDetails.toMap())");
        baseAnalyticsEvents.sendEvent(buildEvent);
    }
}
