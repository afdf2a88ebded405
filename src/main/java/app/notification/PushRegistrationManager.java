/*
 * Registers this device's push token with the backend for a driver, and turns raw push data maps
 * into Notification objects. registerDeviceToken saves the token in shared preferences right away,
 * then returns a Completable for the registration call that sends requested, result and error
 * analytics events as it runs. The Rx helper classes in this package (the token and driver
 * functions, the token consumers and the test payload function) reach back into this manager's
 * fields.
 */
package app.notification;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.notification.DeviceRegistrationId;

import app.analytics.events.PushNotificationTracker;
import app.analytics.events.PushTokenTracker;
import app.auth.AuthRepository;
import app.push.token.PushNotificationDependencies;
import app.push.token.settings.PushNotificationSettingsDependencies;
import app.prefs.DevicePreferences;
import app.push.token.PushTokenStore;
import app.session.setup.SessionDependencies;
import app.notification.holder.NotificationHolder;
import app.notification.enabler.NotificationEnabler;
import app.notification.source.NotificationSource;
import app.driver.DriverUseCase;
import app.support.JsonConfig;

public final class PushRegistrationManager {
    public final AuthRepository authenticationRepository;
    public final DriverUseCase driverUseCase;
    public final PushTokenTracker deviceTokenAnalyticsManager;
    public final DevicePreferences deviceRepository;
    public final AppNotificationHolder diagnosticNotificationHandler;
    public final JsonConfig notificationParserUtils;
    public final PushNotificationTracker notificationAnalyticsManager;
    public final PushNotificationDependencies notificationRepository;
    public final SessionDependencies offerNotificationHandler;
    public final NotificationHolder partnersNotificationHandler;
    public final NotificationEnabler tripNotificationHandler;
    public final NotificationSource webNotificationHandler;

    public PushRegistrationManager(AuthRepository authRepository, DriverUseCase driverUseCase2, PushNotificationDependencies pushNotificationDependencies, DevicePreferences devicePreferences, PushTokenTracker pushTokenTracker, NotificationEnabler notificationEnabler, SessionDependencies sessionDependencies, NotificationHolder notificationHolder, NotificationSource notificationSource, JsonConfig jsonConfig, PushNotificationTracker pushNotificationTracker, AppNotificationHolder appNotificationHolder) {
        this.authenticationRepository = authRepository;
        this.driverUseCase = driverUseCase2;
        this.notificationRepository = pushNotificationDependencies;
        this.deviceRepository = devicePreferences;
        this.deviceTokenAnalyticsManager = pushTokenTracker;
        this.tripNotificationHandler = notificationEnabler;
        this.offerNotificationHandler = sessionDependencies;
        this.partnersNotificationHandler = notificationHolder;
        this.webNotificationHandler = notificationSource;
        this.notificationParserUtils = jsonConfig;
        this.notificationAnalyticsManager = pushNotificationTracker;
        this.diagnosticNotificationHandler = appNotificationHolder;
    }

    /**
     * Saving happens when this method is called, not when the Completable is subscribed, so the
     * stored token changes even if the registration never runs or fails.
     */
    public final io.reactivex.Completable registerDeviceToken(String pushToken, String driverId) {
        // Pairs the token, device fingerprint and driver id; the same object is logged in each
        // analytics event below.
        final DeviceRegistrationId deviceRegistrationId = new DeviceRegistrationId();
        deviceRegistrationId.setToken(pushToken);
        deviceRegistrationId.setDeviceFingerprint(this.deviceRepository.getDeviceFingerprint());
        deviceRegistrationId.setDriverId(driverId);
        PushNotificationDependencies repository = this.notificationRepository;
        // The token is saved locally before it is posted.
        PushTokenStore pushTokenPreferences = repository.localNotificationData;
        String token = deviceRegistrationId.getToken();
        SharedPreferences.Editor editor = pushTokenPreferences.sharedPreferences.edit();
        editor.putString("com.miroro.sparkdriver.push.token.repository", token);
        // apply writes to disk asynchronously, so the registration call doesn't wait for the
        // write.
        editor.apply();
        PushNotificationSettingsDependencies remoteDataSource = repository.remoteNotificationData;
        // The three hooks only log and don't change the outcome, so errors still reach the
        // subscriber. doOnSubscribe fires once for each subscription, so subscribing again logs
        // another requested event.
        io.reactivex.Completable completable = remoteDataSource.apiService.registerDevice(deviceRegistrationId).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public final void accept(io.reactivex.disposables.Disposable disposable) {
                PushTokenTracker tracker = PushRegistrationManager.this.deviceTokenAnalyticsManager;
                anivia.tracker.core.AnalyticsEvent event = tracker.buildEvent2("registerPushNotification", "requested");
                event.putValue("deviceToken", tracker.buildPushParams(deviceRegistrationId));
                tracker.sendEvent(event);
            }
        }).doOnComplete(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                PushTokenTracker tracker = PushRegistrationManager.this.deviceTokenAnalyticsManager;
                anivia.tracker.core.AnalyticsEvent event = tracker.buildEvent2("registerPushNotification", "result");
                event.putValue("deviceToken", tracker.buildPushParams(deviceRegistrationId));
                tracker.sendEvent(event);
            }
        }).doOnError(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                PushTokenTracker tracker = PushRegistrationManager.this.deviceTokenAnalyticsManager;
                anivia.tracker.core.AnalyticsEvent event = tracker.buildErrorEvent2(throwable, "registerPushNotification", "Error on posting push notification token");
                event.putValue("deviceToken", tracker.buildPushParams(deviceRegistrationId));
                tracker.sendEvent(event);
            }
        });
        return completable;
    }

    /**
     * Each value is run through the parser so values holding JSON text become nested elements,
     * numbers or booleans; a value the parser rejects is kept as a plain string. The assembled
     * object is then deserialized into Notification by the configured Gson.
     */
    public final com.miroro.sparkdriver.data.model.notification.Notification getNotification(java.util.Map<String, String> data) {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        for (java.util.Map.Entry<String, String> entry : data.entrySet()) {
            com.google.gson.JsonElement value;
            try {
                value = this.notificationParserUtils.jsonUtils.parser.parse(entry.getValue());
            } catch (com.google.gson.JsonParseException e) {
                value = new com.google.gson.JsonPrimitive(entry.getValue());
            }
            json.add(entry.getKey(), value);
        }
        return this.notificationParserUtils.gson.fromJson(json, com.miroro.sparkdriver.data.model.notification.Notification.class);
    }
}
