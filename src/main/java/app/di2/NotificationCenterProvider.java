/*
 * Builds an AppNotificationManager from the injected Context, the platform NotificationManager, a
 * sound manager, a push-notification tracker and a receipt updater. Each dependency is taken from
 * its provider once per get() and passed straight into the constructor in that order. Only the
 * module is null-checked; the other values reach the constructor as the providers return them.
 */
package app.di2;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.analytics.events.PushNotificationTracker;
import app.inapp.notifications.data.NotificationReceiptUpdater;
import app.notification.AppNotificationManager;
import app.notification.NotificationSoundManager;

public final class NotificationCenterProvider implements Provider {
    public final SecurePrefsFactory module;
    public final Provider<Context> contextProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    /**
     * Despite its name, this field supplies the NotificationSoundManager.
     */
    public final Provider<NotificationSoundManager> uploadProvider;
    public final Provider<PushNotificationTracker> metricsProvider;
    /**
     * Supplies the NotificationReceiptUpdater passed as the last constructor argument.
     */
    public final Provider<NotificationReceiptUpdater> analyzerProvider;

    public NotificationCenterProvider(SecurePrefsFactory module1, Provider<Context> provider, Provider<NotificationManager> provider2, Provider<NotificationSoundManager> provider3, Provider<PushNotificationTracker> provider4, Provider<NotificationReceiptUpdater> provider5) {
        this.module = module1;
        this.contextProvider = provider;
        this.notificationManagerProvider = provider2;
        this.uploadProvider = provider3;
        this.metricsProvider = provider4;
        this.analyzerProvider = provider5;
    }

    @Override
    public Object get() {
        SecurePrefsFactory  module = this.module;
        Context context = this.contextProvider.get();
        // The NotificationManager comes from its own provider, not from a lookup on the Context.
        NotificationManager notificationManager = this.notificationManagerProvider.get();
        NotificationSoundManager uploadProvider = this.uploadProvider.get();
        PushNotificationTracker metricsProvider = this.metricsProvider.get();
        NotificationReceiptUpdater analyzerProvider = this.analyzerProvider.get();
        Objects.requireNonNull(module);
        // Argument order must match AppNotificationManager's constructor; a new manager is created
        // on each call.
        return new AppNotificationManager(context, notificationManager, uploadProvider, metricsProvider, analyzerProvider);
    }
}
