package app.session.setup;

import android.content.Context;

import app.auth.AuthRepository;
import app.notification.AppNotificationManager;
import app.prefs.AppStatePreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the four collaborators a session setup needs. Every field is final and assigned once in
 * the constructor, so none can be repointed after construction.
 */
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
}
