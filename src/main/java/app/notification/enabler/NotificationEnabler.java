package app.notification.enabler;

import android.content.Context;

import app.auth.AuthRepository;
import app.notification.AppNotificationManager;
import app.prefs.AppStatePreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * All four dependencies are fixed at construction.
 */
public final class NotificationEnabler {
    public final AuthRepository authenticationRepository;
    public final Context context;
    public final AppStatePreferences settingsRepository;
    public final AppNotificationManager appNotificationManager;

    public NotificationEnabler(AuthRepository authenticationRepository, Context context,
            AppStatePreferences settingsRepository, AppNotificationManager appNotificationManager) {
        Intrinsics.checkNotNullParameter(authenticationRepository, "authenticationRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(appNotificationManager, "appNotificationManager");
        this.authenticationRepository = authenticationRepository;
        this.context = context;
        this.settingsRepository = settingsRepository;
        this.appNotificationManager = appNotificationManager;
    }

    /**
     * Only sets the refresh-home-screen preference to true and posts nothing itself. Calling it
     * again repeats the same write.
     */
    public final void enable() {
        this.settingsRepository.setRefreshHomeScreen(true);
    }
}
