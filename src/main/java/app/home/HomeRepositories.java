/*
 * Bundles the preferences, trackers and data sources the home screen needs into one object.
 * Consumers such as DriverLoadConsumer, LocalDriverErrorLogger and UnknownStatusAction read its
 * public final fields directly. The constructor null-checks all eight arguments before assigning
 * any field, so a null argument makes construction fail with no fields set.
 * fetchNotificationsCount chains the notifications repository's driver lookup into an unread-count
 * mapping for one message type.
 */
package app.home;

import com.miroro.sparkdriver.data.model.inapp.MessageType;
import com.miroro.sparkdriver.data.model.inapp.NotificationsCount;

import app.analytics.events.HomeTracker;
import q.a.a.b.cache.HttpCacheManager;
import app.driver.DriverUseCase;
import app.featureflags.FeatureFlagSync;
import app.inapp.notifications.data.NotificationReceiptUpdater;
import app.inapp.notifications.data.UnreadCountMapper;
import app.prefs.AppStatePreferences;
import app.prefs.GenericPreferences;
import app.trip.actions.TripReturnsLoader;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public final class HomeRepositories {

    public final DriverUseCase driverUseCase;

    public final TripReturnsLoader tripUseCase;

    /**
     * UnknownStatusAction writes the onboarding screen through this preferences object.
     */
    public final AppStatePreferences settingsRepository;

    /**
     * DriverLoadConsumer records driver refreshes here, and LocalDriverErrorLogger records
     * exceptions here.
     */
    public final HomeTracker homeActivityAnalyticsManager;

    /**
     * fetchNotificationsCount reads this object's own driverUseCase field, not the driverUseCase
     * field of this class.
     */
    public final NotificationReceiptUpdater notificationsRepository;

    public final HttpCacheManager cacheRepository;

    public final FeatureFlagSync featureFlagManager;

    public HomeRepositories(final DriverUseCase driverUseCase, final TripReturnsLoader tripUseCase,
                            final AppStatePreferences settingsRepository,
                            final GenericPreferences appSettingsRepository,
                            final HomeTracker homeActivityAnalyticsManager,
                            final NotificationReceiptUpdater notificationsRepository,
                            final HttpCacheManager cacheRepository, FeatureFlagSync featureFlagManager) {

        // Each check throws the Kotlin null-parameter exception naming the argument, so the first
        // null argument in this order is the one reported.
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(tripUseCase, "tripUseCase");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(appSettingsRepository, "appSettingsRepository");
        Intrinsics.checkNotNullParameter(homeActivityAnalyticsManager, "homeActivityAnalyticsManager");
        Intrinsics.checkNotNullParameter(notificationsRepository, "notificationsRepository");
        Intrinsics.checkNotNullParameter(cacheRepository, "cacheRepository");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");

        this.driverUseCase = driverUseCase;
        this.tripUseCase = tripUseCase;
        this.settingsRepository = settingsRepository;
        this.homeActivityAnalyticsManager = homeActivityAnalyticsManager;
        this.notificationsRepository = notificationsRepository;
        this.cacheRepository = cacheRepository;
        this.featureFlagManager = featureFlagManager;

    }

    /**
     * Gets the driver Single from the notifications repository's driverUseCase, then flatMaps it
     * through UnreadCountMapper with that repository and the message type. The mapping step runs
     * only after the returned Single is subscribed and a driver is emitted.
     */
    public final Single<NotificationsCount> fetchNotificationsCount(MessageType messageType) {
        NotificationReceiptUpdater notificationReceiptUpdater = this.notificationsRepository;
        // messageType is checked after the repository field is read but before any Single is
        // built, so a null type fails before getDriver is called.
        Intrinsics.checkNotNullParameter(messageType, "messageType");

        Single single = notificationReceiptUpdater.driverUseCase.getDriver().flatMap(new UnreadCountMapper(notificationReceiptUpdater, messageType));
        // The second argument is only the message used if the check fails; the Single is returned
        // unchanged.
        Intrinsics.checkNotNullExpressionValue(single, "driverUseCase.driver\n   …          }\n            }");
        return single;
    }
}
