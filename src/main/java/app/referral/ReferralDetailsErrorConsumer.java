/*
 * Reports a failed referral-details fetch to analytics as a referralDetails error event with the
 * error message and status code. Unlike the submit error event, it includes no referral code,
 * because this consumer holds none.
 */
package app.referral;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import app.util.AppUtilsKt;
import java.util.Objects;

public final class ReferralDetailsErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final InviteAndEarnDependencies interactor;

    public ReferralDetailsErrorConsumer(InviteAndEarnDependencies inviteAndEarnDependencies) {
        this.interactor = inviteAndEarnDependencies;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        BaseAnalyticsEvents baseAnalyticsEvents = this.interactor.referralAnalyticsManager;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "it");
        // getErrorCode must return non-null here, or the check below throws.
        String errorCode = AppUtilsKt.getErrorCode(throwable);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "$this$errorMessage");
        String localizedMessage = throwable.getLocalizedMessage();
        // A null localized message, such as from an exception created without a message, becomes
        // "unknown".
        if (localizedMessage == null) {
            localizedMessage = "unknown";
        }
        Objects.requireNonNull(baseAnalyticsEvents);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorCode, "errorMsg");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localizedMessage, "errorCode");
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent2("referralDetails", "error");
        buildEvent.params.put("errorMessage", localizedMessage);
        buildEvent.params.put("statusCode", errorCode);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buildEvent, "buildEvent(EventType.EVE\u2026s.STATUS_CODE, errorCode)");
        baseAnalyticsEvents.sendEvent(buildEvent);
    }
}
