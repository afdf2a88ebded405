/*
 * Rx error callback for a failed push-token generation: it builds an error event from the
 * throwable and sends it through the manager's device-token tracker. It only logs, so nothing is
 * retried or rethrown here.
 */
package app.notification;

import app.analytics.events.PushTokenTracker;

public final class PushTokenErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final PushRegistrationManager pushRegistrationManager;

    public PushTokenErrorConsumer(PushRegistrationManager pushRegistrationManager2) {
        this.pushRegistrationManager = pushRegistrationManager2;
    }

    @Override
    public final void accept(Throwable throwable) {
        PushTokenTracker analyticsManager = this.pushRegistrationManager.deviceTokenAnalyticsManager;
        analyticsManager.sendEvent(analyticsManager.buildErrorEvent2(throwable, "registerPushNotification", "Error on generate notification token"));
    }
}
