package app.referral;

import analytics.tracking.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import app.util.AppUtilsKt;
import java.util.Objects;

/**
 * Logs a submitReferralCode error event with the code, message and status code, so a failure can
 * be matched to its requested event.
 */
public final class ReferralCodeErrorConsumer<T> implements r1.b.a0.d {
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
        t1.m.c.k.d(throwable, "it");
        t1.m.c.k.e(throwable, "$this$errorMessage");
        String localizedMessage = throwable.getLocalizedMessage();
        // A missing message is logged as "unknown" rather than being left out.
        if (localizedMessage == null) {
            localizedMessage = "unknown";
        }
        String errorCode = AppUtilsKt.getErrorCode(throwable);
        Objects.requireNonNull(baseAnalyticsEvents);
        t1.m.c.k.e(code, "code");
        t1.m.c.k.e(localizedMessage, "errorMessage");
        t1.m.c.k.e(errorCode, "errorCode");
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent("submitReferralCode", "error");
        buildEvent.params.put("referralCode", code);
        buildEvent.params.put("errorMessage", localizedMessage);
        buildEvent.params.put("statusCode", errorCode);
        t1.m.c.k.d(buildEvent, "buildEvent(EventType.EVE\u2026s.STATUS_CODE, errorCode)");
        baseAnalyticsEvents.sendEvent(buildEvent);
    }
}
