/*
 * Turns a captcha result into an analytics event and a signal on the shared subject. A solved
 * captcha sends a solved event, then emits true and completes the subject. A canceled one sends an
 * exception event carrying the cancel reason and errors the subject. Either way the subject ends,
 * so it gets at most one outcome.
 */
package app.security;

import com.perimeterx.msdk.CaptchaResultCallback;

import app.analytics.events.TripTracker;
import anivia.tracker.core.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class CaptchaCallback implements CaptchaResultCallback {
    public final io.reactivex.subjects.Subject<Boolean> shouldRetry;
    public final TripTracker analyticsManager;

    public CaptchaCallback(io.reactivex.subjects.Subject<Boolean> shouldRetry, TripTracker perimeterXAnalyticsManager) {
        Intrinsics.checkNotNullParameter(shouldRetry, "shouldRetry");
        Intrinsics.checkNotNullParameter(perimeterXAnalyticsManager, "perimeterXAnalyticsManager");
        this.shouldRetry = shouldRetry;
        this.analyticsManager = perimeterXAnalyticsManager;
    }

    @Override public void onCallback(Result result, CancelReason reason) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // ordinal 0: captcha solved, ordinal 1: captcha canceled
        switch (result.ordinal()) {
            // Any other ordinal matches no case, so nothing is tracked or emitted and the subject
            // stays open.
            case 0:
                io.reactivex.subjects.Subject<Boolean> subject = shouldRetry;

                TripTracker tracker = analyticsManager;
                AnalyticsEvent solvedEvent = tracker.buildEvent2("perimeterX", "perimeterXCaptchaSolved");
                tracker.sendEvent(solvedEvent);

                // Emit true before completing, because after onComplete a subject drops further
                // values.
                subject.onNext(true);
                subject.onComplete();
                break;
            case 1:
                String msg = "captcha canceled due to: " + reason;

                TripTracker errorTracker = analyticsManager;
                Intrinsics.checkNotNullParameter(msg, "errorMessage");
                AnalyticsEvent event = errorTracker.buildEvent2("perimeterX", "perimeterXException");
                // The message must be in the event's params before the event is sent.
                event.params.put("errorMessage", msg);
                Intrinsics.checkNotNullExpressionValue(event, "buildEventPerimeterX(ACT\u2026OR_MESSAGE, errorMessage)");
                errorTracker.sendEvent(event);

                Exception exception = new Exception(msg);
                // The error ends the subject with the cancel reason in its message, so subscribers
                // can see why.
                shouldRetry.onError(exception);
                break;
        }
    }
}
