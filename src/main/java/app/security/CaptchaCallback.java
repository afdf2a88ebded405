package app.security;

import com.perimeterx.msdk.CaptchaResultCallback;

import app.analytics.events.TripTracker;
import q.w.a.AnalyticsEvent;

import t1.m.c.Intrinsics;

public final class CaptchaCallback implements CaptchaResultCallback {
    public final r1.b.i0.a<Boolean> shouldRetry;
    public final TripTracker analyticsManager;

    public CaptchaCallback(r1.b.i0.a<Boolean> shouldRetry, TripTracker perimeterXAnalyticsManager) {
        Intrinsics.e(shouldRetry, "shouldRetry");
        Intrinsics.e(perimeterXAnalyticsManager, "perimeterXAnalyticsManager");
        this.shouldRetry = shouldRetry;
        this.analyticsManager = perimeterXAnalyticsManager;
    }

    /**
     * Only ordinals 0 and 1 are handled. Any other result is ignored and shouldRetry is left
     * untouched.
     */
    @Override public void onCallback(Result result, CancelReason reason) {
        Intrinsics.e(result, "result");
        Intrinsics.e(reason, "reason");
        // ordinal 0: captcha solved, ordinal 1: captcha canceled
        switch (result.ordinal()) {
            case 0:
                r1.b.i0.a<Boolean> subject = shouldRetry;

                TripTracker tracker = analyticsManager;
                // The solved event is tracked before shouldRetry receives true and completes.
                AnalyticsEvent solvedEvent = tracker.buildEvent("perimeterX", "perimeterXCaptchaSolved");
                tracker.track(solvedEvent);

                subject.g(true);
                subject.onComplete();
                break;
            case 1:
                // The cancel reason only goes into this message. A solved result never uses it.
                String msg = "captcha canceled due to: " + reason;

                TripTracker errorTracker = analyticsManager;
                Intrinsics.e(msg, "errorMessage");
                AnalyticsEvent event = errorTracker.buildEvent("perimeterX", "perimeterXException");
                event.properties.put("errorMessage", msg);
                Intrinsics.d(event, "buildEventPerimeterX(ACT\u2026OR_MESSAGE, errorMessage)");
                errorTracker.track(event);

                // The same message is attached to the analytics event and to the exception handed
                // to shouldRetry.
                Exception exception = new Exception(msg);
                shouldRetry.a(exception);
                break;
        }
    }
}
