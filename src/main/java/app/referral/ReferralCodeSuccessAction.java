/*
 * Records a successful referral code submission as a submitReferralCode result event that carries
 * the submitted code. It runs from doOnComplete, before the subscriber's success handler, and
 * sends through the shared analytics manager.
 */
package app.referral;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import java.util.Objects;

public final class ReferralCodeSuccessAction implements io.reactivex.functions.Action {
    public final String code;
    public final InviteAndEarnDependencies interactor;

    public ReferralCodeSuccessAction(InviteAndEarnDependencies inviteAndEarnDependencies, String code) {
        this.interactor = inviteAndEarnDependencies;
        this.code = code;
    }

    @Override
    public final void run() {
        BaseAnalyticsEvents baseAnalyticsEvents = this.interactor.referralAnalyticsManager;
        // The code is the one captured when the chain was built, so later edits to the entry field
        // do not change the logged value.
        String code = this.code;
        Objects.requireNonNull(baseAnalyticsEvents);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent2("submitReferralCode", "result");
        buildEvent.params.put("referralCode", code);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buildEvent, "buildEvent(EventType.EVE\u2026Keys.REFERRAL_CODE, code)");
        baseAnalyticsEvents.sendEvent(buildEvent);
    }
}
