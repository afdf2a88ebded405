/*
 * Abstract base for a location tracking service that runs in the foreground. onCreate pulls its
 * dependencies from the application's AppComponent and creates the fused location client, then
 * builds the notification and calls startForeground. Subclasses supply the binder, the
 * notification id, and the start and stop hooks. onTrackingStart runs inside
 * startForegroundNotification, and onTrackingStop runs from onDestroy before foreground is
 * dropped. The getters throw the Kotlin uninitialized-property exception when read before onCreate
 * fills the fields.
 */
package app.location;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.Objects;

import app.analytics.events.TrackingServiceAnalytics;
import app.di2.AppComponent;
import app.di2.AppModule;
import app.notification.AppNotificationManager;
import app.prefs.TripPreferences;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public abstract class TrackingService extends Service {

    /**
     * Used as title, description and routing check for the notification. It is not assigned in
     * this class, so a subclass must set it before onCreate reaches startForegroundNotification on
     * API 24 and above, or that method throws.
     */
    public String notificationText;
    public Context context;
    public TripPreferences preferences;
    public LocationPreferences locationPreferences;
    public FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Created with the instance; onTrackingStart runs before its priority is set to high accuracy.
     */
    public final LocationRequest locationRequest = LocationRequest.create();

    /**
     * createBinder is called during this class's field initialization, before the subclass's own
     * field initializers run, so an implementation cannot rely on those fields yet.
     */
    public final IBinder binder = createBinder();
    public AppNotificationManager appNotificationManager;
    public TrackingServiceAnalytics trackingServiceAnalyticsManager;
    public boolean isRunning;
    public boolean isForeground;

    /**
     * Reports the property name mFusedLocationClient when the client is read before onCreate has
     * set it.
     */
    public final FusedLocationProviderClient getFusedLocationClient() {
        FusedLocationProviderClient client = this.fusedLocationProviderClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFusedLocationClient");
            throw null;
        } else {
            return client;
        }
    }

    public final TrackingServiceAnalytics getTrackingServiceAnalyticsManager() {
        TrackingServiceAnalytics analytics = this.trackingServiceAnalyticsManager;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackingServiceAnalyticsManager");
            throw null;
        } else {
            return analytics;
        }
    }

    public abstract IBinder createBinder();

    /**
     * Below API 24 no notification is built and startForeground is not called, yet isForeground is
     * still set to true.
     */
    public void startForegroundNotification() {
        this.onTrackingStart();
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        int sdkInt = Build.VERSION.SDK_INT;
        androidx.core.app.NotificationCompat.Builder notification = null;
        if (sdkInt >= Build.VERSION_CODES.N) {
            AppNotificationManager appNotificationManager = this.appNotificationManager;
            if (appNotificationManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appNotificationManager");
                throw null;
            }
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            Intrinsics.checkNotNullExpressionValue(stackBuilder, "TaskStackBuilder.create(context)");
            String notificationString = this.notificationText;
            if (notificationString == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationString");
                throw null;
            }

            Objects.requireNonNull(appNotificationManager);
            Intrinsics.checkNotNullParameter(stackBuilder, "stackBuilder");
            Intrinsics.checkNotNullParameter(notificationString, "notificationString");
            // Channel setup runs before the builder is created; the builder refers to its channel
            // by a fixed id.
            appNotificationManager.createNotificationChannel(NotificationManager.IMPORTANCE_HIGH);
            notification =
                    new androidx.core.app.NotificationCompat.Builder(appNotificationManager.context, "SPARK_DRIVER_WALMART");
            // The outer check already requires API 24, so this always holds. setStyle keeps only
            // the last style given, so the BigTextStyle set below is the one the notification
            // uses.
            if (sdkInt >= Build.VERSION_CODES.N) {
                androidx.core.app.NotificationCompat.Style style = new androidx.media.app.NotificationCompat.MediaStyle();
                notification.setStyle(style);
            }

            // Custom small layout that shows the notification text; setContent makes it the
            // collapsed view.
            RemoteViews notificationLayout =
                    new RemoteViews(appNotificationManager.context.getPackageName(),
                            R.layout.notification_view_small);

            notificationLayout.setTextViewText(R.id.notification_description, notificationString);
            androidx.core.app.NotificationCompat.Style layoutStyle = new androidx.core.app.NotificationCompat.BigTextStyle();
            notification.setStyle(layoutStyle);

            notification.setSmallIcon(R.drawable.walmart);
            // Later posts of the same notification do not sound or vibrate again.
            notification.setOnlyAlertOnce(true);
            notification.setContentTitle(notificationString);
            notification.setColor(androidx.core.content.ContextCompat.getColor(appNotificationManager.context, R.color.sw_blue_100));
            notification.setContent(notificationLayout);
            notification.setColorized(true);
            // only the trip notification opens the new trip screen
            if (Intrinsics.areEqual(notificationString,
                    appNotificationManager.context.getString(R.string.trip_location_service))) {
                Intent resultIntent = new Intent(appNotificationManager.context, NewTripActivity.class);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                stackBuilder.addNextIntentWithParentStack(resultIntent);
                PendingIntent pendingIntent =
                        stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                Intrinsics.checkNotNullExpressionValue(pendingIntent, "stackBuilder.getPendingI…tent.FLAG_UPDATE_CURRENT)");
                notification.setContentIntent(pendingIntent);
            }
        }

        if (notification != null) {
            // The id comes from the subclass; posting again with the same id updates the existing
            // notification.
            this.startForeground(this.getNotificationId(), notification.build());
        }

        this.isForeground = true;
    }

    public abstract int getNotificationId();

    public abstract void onTrackingStart();

    @Override
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The dependency graph is read from the application singleton, so the application must
        // have built appComponent before any tracking service is created.
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        AppComponent component = (AppComponent) application.appComponent;

        appNotificationManager = component.appNotificationManagerProvider.get();
        trackingServiceAnalyticsManager = component.getTrackingServiceAnalyticsManager();
        preferences = component.tripPreferencesProvider.get();

        // The client is created from the application context held by AppModule, not from the
        // service itself.
        this.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(component.appModule.application.getApplicationContext());
        this.context = AppModule.provideContext(component.appModule);
        this.locationPreferences = component.getLocationPreferences();
        app.util.AppUtilsKt.logInfo("BaseTrackingService", "Tracking Service onCreate");

        // Runs last so that the notification manager, context and analytics are already set;
        // onTrackingStart is called from inside it.
        this.startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        app.util.AppUtilsKt.logInfo("BaseTrackingService", "Tracking Service onDestroy");
        this.isForeground = false;
        this.isRunning = false;
        // The subclass stop hook runs while the service is still in the foreground;
        // stopForeground(true) then removes the notification.
        this.onTrackingStop();
        this.stopForeground(true);
        super.onDestroy();
    }

    public abstract void onTrackingStop();
}
