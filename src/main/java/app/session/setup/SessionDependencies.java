/*
 * Holds the session's auth, settings, context and notification dependencies, and handles two offer
 * pushes. handleNewOffers shows the notification and broadcasts the offer count.
 * handleRefreshOffers only broadcasts a refresh event. Unlike NotificationEnabler, neither one
 * sets the home-screen refresh flag.
 */
package app.session.setup;

import android.content.Context;

import app.auth.AuthRepository;
import app.notification.AppNotificationManager;
import app.prefs.AppStatePreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDependencies {
    public final AuthRepository authenticationRepository;
    public final AppStatePreferences settingsRepository;
    public final Context context;
    public final AppNotificationManager appNotificationManager;

    public SessionDependencies(AuthRepository authenticationRepository, AppStatePreferences settingsRepository,
            Context context, AppNotificationManager appNotificationManager) {
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appNotificationManager, "appNotificationManager");
        this.authenticationRepository = authenticationRepository;
        this.settingsRepository = settingsRepository;
        this.context = context;
        this.appNotificationManager = appNotificationManager;
    }

    /**
     * The notification is shown before the broadcast. The offer count travels under
     * NEW_OFFERS_NUMBER_OF_OFFERS, with whatever type getNumberOfOffers returns, so receivers must
     * read it with the matching getter.
     */
    public final void handleNewOffers(com.miroro.sparkdriver.data.model.notification.Notification notification) {
        this.appNotificationManager.showNotification(notification);
        android.content.Intent intent = new android.content.Intent("NotificationType.NOTIFICATION_NEW_OFFERS_EVENT");
        intent.putExtra("NEW_OFFERS_NUMBER_OF_OFFERS", notification.getNumberOfOffers());
        app.util.AppUtilsKt.broadcastIntent(this.context, intent);
    }

    /**
     * Shows no notification and adds no extras; receivers only learn that they should reload
     * offers.
     */
    public final void handleRefreshOffers() {
        app.util.AppUtilsKt.broadcastIntent(this.context, new android.content.Intent("NotificationType.NOTIFICATION_REFRESH_OFFERS_EVENT"));
    }
}
