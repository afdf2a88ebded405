package app.referral;

import analytics.tracking.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import app.util.AppUtilsKt;
import java.util.Objects;

/**
 * Logs a referralDetails error event carrying the failure message and status code.
 */
public final class ReferralDetailsErrorConsumer<T> implements r1.b.a0.d {
    public final InviteAndEarnDependencies interactor;

    public ReferralDetailsErrorConsumer(InviteAndEarnDependencies inviteAndEarnDependencies) {
        this.interactor = inviteAndEarnDependencies;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        BaseAnalyticsEvents baseAnalyticsEvents = this.interactor.referralAnalyticsManager;
        t1.m.c.k.d(throwable, "it");
        String errorCode = AppUtilsKt.getErrorCode(throwable);
        t1.m.c.k.e(throwable, "$this$errorMessage");
        String localizedMessage = throwable.getLocalizedMessage();
        // A throwable with no message is logged as "unknown", so the event always has an
        // errorMessage value.
        if (localizedMessage == null) {
            localizedMessage = "unknown";
        }
        Objects.requireNonNull(baseAnalyticsEvents);
        t1.m.c.k.e(errorCode, "errorMsg");
        t1.m.c.k.e(localizedMessage, "errorCode");
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent("referralDetails", "error");
        buildEvent.params.put("errorMessage", localizedMessage);
        buildEvent.params.put("statusCode", errorCode);
        t1.m.c.k.d(buildEvent, "buildEvent(EventType.EVE\u2026s.STATUS_CODE, errorCode)");
        baseAnalyticsEvents.sendEvent(buildEvent);
    }
}
