/*
 * Reports a failed referral code submission to analytics as a submitReferralCode error event. The
 * event carries the submitted code, the error message and a status code. This consumer is attached
 * with doOnError in the submit chain, so it only observes the error; the error still reaches the
 * subscriber's error handler afterwards.
 */
package app.referral;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import app.util.AppUtilsKt;
import java.util.Objects;

public final class ReferralCodeErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final String code;
    public final InviteAndEarnDependencies interactor;

    public ReferralCodeErrorConsumer(InviteAndEarnDependencies inviteAndEarnDependencies, String code) {
        this.interactor = inviteAndEarnDependencies;
        this.code = code;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        BaseAnalyticsEvents baseAnalyticsEvents = this.interactor.referralAnalyticsManager;
        String code = this.code;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "it");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "$this$errorMessage");
        String localizedMessage = throwable.getLocalizedMessage();
        // getLocalizedMessage can return null. In that case "unknown" is used, so the event always
        // carries a message.
        if (localizedMessage == null) {
            localizedMessage = "unknown";
        }
        // The status code comes from AppUtilsKt.getErrorCode. It must be non-null, or the check
        // below throws.
        String errorCode = AppUtilsKt.getErrorCode(throwable);
        Objects.requireNonNull(baseAnalyticsEvents);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localizedMessage, "errorMessage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent2("submitReferralCode", "error");
        // The three values go into the event's params map under fixed keys. The code is the one
        // captured at construction, not re-read from the UI.
        buildEvent.params.put("referralCode", code);
        buildEvent.params.put("errorMessage", localizedMessage);
        buildEvent.params.put("statusCode", errorCode);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buildEvent, "buildEvent(EventType.EVE\u2026s.STATUS_CODE, errorCode)");
        baseAnalyticsEvents.sendEvent(buildEvent);
    }
}
