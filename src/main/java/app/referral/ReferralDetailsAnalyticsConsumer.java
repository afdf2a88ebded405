/*
 * Logs a successfully fetched ReferralDetails as a referralDetails result event. The whole details
 * object is attached as one nested map value under the referralDetails key, using putValue. Unlike
 * the other referral events, it does not write separate entries into the params map.
 */
package app.referral;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import com.miroro.sparkdriver.data.model.earnings.ReferralDetails;
import java.util.Objects;

public final class ReferralDetailsAnalyticsConsumer<T> implements io.reactivex.functions.Consumer {
    public final InviteAndEarnDependencies interactor;

    public ReferralDetailsAnalyticsConsumer(InviteAndEarnDependencies inviteAndEarnDependencies) {
        this.interactor = inviteAndEarnDependencies;
    }

    @Override
    public void accept(Object o) {
        ReferralDetails referralDetails = (ReferralDetails) o;
        BaseAnalyticsEvents baseAnalyticsEvents = this.interactor.referralAnalyticsManager;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(referralDetails, "it");
        Objects.requireNonNull(baseAnalyticsEvents);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(referralDetails, "referralDetails");
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent2("referralDetails", "result");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(referralDetails, "$this$toMap");
        // The map holds three entries: referralCode, eligibleToRefer as a boxed Boolean, and
        // eligibilityDetails. Entries whose value is null are kept as null rather than dropped.
        buildEvent.putValue("referralDetails", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("referralCode", referralDetails.getReferralCode()), new kotlin.Pair<>("eligibleToRefer", referralDetails.getEligibleToRefer()), new kotlin.Pair<>("eligibilityDetails", referralDetails.getEligibilityDetails())));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buildEvent, "buildEvent(EventType.EVE\u2026 referralDetails.toMap())");
        baseAnalyticsEvents.sendEvent(buildEvent);
    }
}
