/*
 * Rx success callback that passes a newly generated push token to the device-token tracker's
 * registerPushToken, with the flag set to true.
 */
package app.notification;

public final class PushTokenSuccessConsumer<T> implements io.reactivex.functions.Consumer<String> {
    public final PushRegistrationManager pushRegistrationManager;

    public PushTokenSuccessConsumer(PushRegistrationManager pushRegistrationManager2) {
        this.pushRegistrationManager = pushRegistrationManager2;
    }

    @Override
    public final void accept(String token) {
        this.pushRegistrationManager.deviceTokenAnalyticsManager.registerPushToken(token, true);
    }
}
