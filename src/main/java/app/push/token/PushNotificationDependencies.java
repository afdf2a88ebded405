/*
 * Bundles what push-token code needs: the remote settings API clients, the local SharedPreferences
 * token store, and Firebase Messaging, as used by PushTokenFetcher and DeletePushTokenAction.
 */
package app.push.token;

import com.google.firebase.messaging.FirebaseMessaging;

import app.push.token.settings.PushNotificationSettingsDependencies;

public final class PushNotificationDependencies {
    public final PushNotificationSettingsDependencies remoteNotificationData;
    public final PushTokenStore localNotificationData;
    public final FirebaseMessaging firebaseMessaging;

    public PushNotificationDependencies(PushNotificationSettingsDependencies remoteNotificationData,
            PushTokenStore localNotificationData, FirebaseMessaging firebaseMessaging) {
        this.remoteNotificationData = remoteNotificationData;
        this.localNotificationData = localNotificationData;
        this.firebaseMessaging = firebaseMessaging;
    }
}
