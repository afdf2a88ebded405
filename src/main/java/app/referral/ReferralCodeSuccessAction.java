package app.referral;

import analytics.tracking.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import java.util.Objects;

/**
 * Logs a submitReferralCode result event with the submitted code. It pairs with the requested
 * event sent before the call.
 */
public final class ReferralCodeSuccessAction implements r1.b.a0.a {
    public final String code;
    public final InviteAndEarnDependencies interactor;

    public ReferralCodeSuccessAction(InviteAndEarnDependencies inviteAndEarnDependencies, String code) {
        this.interactor = inviteAndEarnDependencies;
        this.code = code;
    }

    @Override
    public final void run() {
        BaseAnalyticsEvents baseAnalyticsEvents = this.interactor.referralAnalyticsManager;
        String code = this.code;
        Objects.requireNonNull(baseAnalyticsEvents);
        t1.m.c.k.e(code, "code");
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent("submitReferralCode", "result");
        buildEvent.params.put("referralCode", code);
        t1.m.c.k.d(buildEvent, "buildEvent(EventType.EVE\u2026Keys.REFERRAL_CODE, code)");
        baseAnalyticsEvents.sendEvent(buildEvent);
    }
}
