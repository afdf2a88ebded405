/*
 * Posts incoming push notifications to the system tray and reports each one. showNotification
 * builds a tap intent that starts the splash screen with the notification's fields as extras,
 * styles the notification as a picture or as long text, and sets a timeout when an expiry date is
 * present. It then posts the notification, sends an analytics event describing ringer, volume,
 * interruption filter and channel importance, marks the receipt as received when there is a
 * receipt id, and broadcasts a request to refresh the unread count. Ids of new-offer notifications
 * go into a list shared with cancelOfferNotifications, which cancels and clears them.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;

import com.miroro.gif.R;
import com.miroro.sparkdriver.data.model.inapp.ReceiptStatus;
import com.miroro.sparkdriver.data.model.notification.Notification;
import com.miroro.sparkdriver.data.model.notification.NotificationType;
import com.miroro.sparkdriver.features.splash.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.analytics.events.PushNotificationTracker;
import app.inapp.notifications.data.NotificationReceiptUpdater;
import app.delivery.util.NotificationConstants;
import com.squareup.picasso.Picasso;

public final class AppNotificationManager {
    public final Context context;
    /**
     * Holds the receipt-update subscriptions started in showNotification; both receipt consumers
     * dispose this whole container when an update finishes or fails.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final NotificationManager notificationManager;
    public final PushNotificationTracker notificationAnalyticsManager;
    public final NotificationReceiptUpdater notificationsRepository;
    /**
     * Ids of posted new-offer notifications, in posting order and possibly repeated; only
     * cancelOfferNotifications reads and empties it.
     */
    public final List<Integer> offerNotificationIds;
    public final NotificationSoundManager notificationSoundManager;

    public AppNotificationManager(Context context, NotificationManager notificationManager, NotificationSoundManager notificationSoundManager, PushNotificationTracker pushNotificationTracker, NotificationReceiptUpdater notificationReceiptUpdater) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.notificationSoundManager = notificationSoundManager;
        this.notificationAnalyticsManager = pushNotificationTracker;
        this.notificationsRepository = notificationReceiptUpdater;
        this.offerNotificationIds = new ArrayList<>();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Does nothing below Android O, where channels don't exist. The platform keeps the sound and
     * vibration of an existing channel with the same id, so the settings here take effect when the
     * channel is first created, and later calls mostly leave it as it is.
     */
    public final void createNotificationChannel(int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = this.notificationManager;
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            NotificationChannel notificationChannel = new NotificationChannel("SPARK_DRIVER_WALMART", this.context.getString(R.string.app_name), importance);
            notificationChannel.setVibrationPattern(NotificationDefaults.vibrationPattern);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.canBypassDnd();
            notificationChannel.setSound(NotificationDefaults.defaultSoundUri, audioAttributes);
            manager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Runs synchronously and may block: the Picasso get() calls download the image on the calling
     * thread, and Picasso refuses to do that on the main thread, so a notification with an image
     * must be shown from a background thread.
     */
    public final void showNotification(Notification notification) {
        try {
            Intent intent = new Intent(this.context, SplashActivity.class);
            // CLEAR_TASK together with NEW_TASK starts the splash screen in a fresh task and drops
            // screens already open, so the app re-enters through its start flow carrying these
            // extras.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("notificationType", notification.getType().name());
            intent.putExtra("notification", notification);
            intent.putExtra("notificationTripId", notification.getTripId());
            if (notification.getOrderIds() != null) {
                intent.putStringArrayListExtra("notificationOrderIds", new ArrayList<>(notification.getOrderIds()));
            }
            intent.putExtra("notificationReasonCode", notification.getReasonCode());
            if (app.util.AppUtilsKt.hasExpirationDate(notification)) {
                intent.putExtra("offerExpirationDate", notification.getExpirationDate());
            }
            // The request code comes from the current time so each notification gets its own
            // PendingIntent; with a shared code, FLAG_UPDATE_CURRENT would overwrite the extras of
            // earlier notifications still in the tray. Two posts in the same millisecond share
            // one.
            PendingIntent activity = PendingIntent.getActivity(this.context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(this.context, "SPARK_DRIVER_WALMART");
            builder.setSmallIcon(com.miroro.sparkdriver.R.drawable.walmart);
            builder.setColor(androidx.core.content.ContextCompat.getColor(this.context, com.miroro.sparkdriver.R.color.sw_blue_100));
            androidx.core.app.NotificationCompat.Style style;
            if (app.util.AppUtilsKt.hasImageToLoad(notification)) {
                androidx.core.app.NotificationCompat.BigPictureStyle bigPictureStyle = new androidx.core.app.NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(Picasso.get().load(notification.getUrl()).get());
                // Null hides the large icon while the notification is expanded, so the picture
                // isn't shown twice.
                bigPictureStyle.bigLargeIcon(null);
                bigPictureStyle.setSummaryText(notification.getText());
                style = bigPictureStyle;
            } else {
                androidx.core.app.NotificationCompat.BigTextStyle bigTextStyle = new androidx.core.app.NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(notification.getText());
                style = bigTextStyle;
            }
            builder.setStyle(style);
            builder.setSound(NotificationDefaults.defaultSoundUri);
            builder.setPriority(androidx.core.app.NotificationCompat.PRIORITY_HIGH);
            builder.setContentText(notification.getText());
            builder.setContentIntent(activity);
            builder.setAutoCancel(true);
            long[] vibrationPattern = NotificationDefaults.vibrationPattern;
            builder.setVibrate(vibrationPattern);
            builder.setTicker(notification.getText());
            // Loads the same image a second time for the collapsed large icon; Picasso may serve
            // it from its cache.
            if (app.util.AppUtilsKt.hasImageToLoad(notification)) {
                builder.setLargeIcon(Picasso.get().load(notification.getUrl()).get());
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // Below Android N the title is set to the app name explicitly; from N on, the system
            // shows the app name in the header.
            if (sdkInt < Build.VERSION_CODES.N) {
                builder.setContentTitle(this.context.getString(R.string.app_name));
            }
            // Called for N and up, but createNotificationChannel itself only creates the channel
            // from O on.
            if (sdkInt >= Build.VERSION_CODES.N) {
                createNotificationChannel(NotificationManager.IMPORTANCE_HIGH);
            }
            // The expiry is an absolute epoch time in milliseconds, while setTimeoutAfter takes a
            // duration from now. An offer expiring at now plus 90000 ms times out after 90000 ms;
            // one already in the past gets 0.
            if (app.util.AppUtilsKt.hasExpirationDate(notification)) {
                long expirationDate = notification.getExpirationDate();
                boolean before = new Date(expirationDate).before(new Date());
                if (before) {
                    expirationDate = 0;
                } else if (!before) {
                    expirationDate -= new Date().getTime();
                }
                builder.setTimeoutAfter(expirationDate);
            }
            // Notifications without a trip id get an id from the current time.
            String tripId = notification.getTripId();
            int notificationId;
            // Notifications for the same trip share an id, so a later one replaces the earlier one
            // in the tray instead of stacking; different trip ids with equal hash codes also
            // replace each other.
            if (tripId != null) {
                notificationId = tripId.hashCode();
            } else {
                // ddHHmmss gives at most eight digits, 31235959 at most, which fits in an int; for
                // example the 5th at 14:03:07 gives 05140307, parsed as 5140307. Two trip-less
                // notifications in the same second get the same id, and the second replaces the
                // first.
                String timestamp = new SimpleDateFormat("ddHHmmss", Locale.US).format(new Date());
                notificationId = Integer.parseInt(timestamp);
            }
            if (notification.getType() == NotificationType.NEW_OFFERS) {
                // Ids are added for every offer, including repeats. They are removed when the
                // offer notifications are cancelled.
                this.offerNotificationIds.add(Integer.valueOf(notificationId));
            }
            this.notificationManager.notify(notificationId, builder.build());
            // Sound state is read after posting and only feeds the analytics event; it doesn't
            // change how the notification is shown.
            int ringerMode = this.notificationSoundManager.audioManager.getRingerMode();
            int streamVolume = this.notificationSoundManager.audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            int streamMaxVolume = this.notificationSoundManager.audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
            String ringerModeName = null;
            String interruptionAsEnum;
            // The interruption filter exists from M on; a filter value with no name in the map is
            // reported as NONE.
            if (sdkInt >= Build.VERSION_CODES.M) {
                interruptionAsEnum = NotificationConstants.interruptionFilterNames.get(this.notificationManager.getCurrentInterruptionFilter());
                if (interruptionAsEnum == null) {
                    interruptionAsEnum = "NONE";
                }
            } else {
                interruptionAsEnum = null;
            }
            String importanceAsString = null;
            // Channel importance exists from O on; the channel was created above, since O is also
            // at least N. Importance values with no name in the map are reported as NONE.
            if (sdkInt >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = this.notificationManager.getNotificationChannel("SPARK_DRIVER_WALMART");
                importanceAsString = NotificationConstants.importanceNames.getOrDefault(notificationChannel.getImportance(), "NONE");
            }
            PushNotificationTracker tracker = this.notificationAnalyticsManager;
            // Combines the notification's push parameters with the device's interruption, ringer
            // and volume state at the moment of posting.
            anivia.tracker.core.AnalyticsEvent event = tracker.buildEvent2("pushNotification", "notificationCreated");
            event.putValue("pushNotification", tracker.toPushParams(notification));
            if (importanceAsString != null) {
                event.params.put("importance", importanceAsString);
            }
            if (interruptionAsEnum != null) {
                event.params.put("interruptionMode", interruptionAsEnum);
            }
            // Silent, vibrate and normal get names. Any other mode is sent as its number.
            if (ringerMode != AudioManager.RINGER_MODE_SILENT) {
                if (ringerMode != AudioManager.RINGER_MODE_VIBRATE) {
                    ringerModeName = ringerMode != AudioManager.RINGER_MODE_NORMAL ? String.valueOf(ringerMode) : "normal";
                } else {
                    ringerModeName = "vibrate";
                }
            } else {
                ringerModeName = "silent";
            }
            if (ringerModeName != null) {
                event.params.put("ringerMode", ringerModeName);
            } else {
                event.params.remove("ringerMode");
            }
            event.params.put("notificationVolume", Integer.valueOf(streamVolume));
            event.params.put("maxNotificationVolume", Integer.valueOf(streamMaxVolume));
            tracker.sendEvent(event);
            // Only notifications that carry a receipt id report RECEIVED; the subscription joins
            // the shared disposables.
            String receiptId = notification.getNotificationId();
            if (receiptId != null) {
                this.disposables.add(this.notificationsRepository.updateReceiptStatus(receiptId, ReceiptStatus.RECEIVED).subscribe(new ReceiptSuccessConsumer<>(this), new ReceiptErrorConsumer<>(this)));
            }
            // A local broadcast, delivered only inside this app's process, asking listeners to
            // reload the unread notification count.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("FETCH_UNREAD_NOTIFICATION_COUNT_EVENT"));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Lets checked exceptions from image loading pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is; the
        // return type only lets callers write throw rethrow(...) to end the method.
        throw (T) thrown;
    }

    /**
     * Cancels each stored offer id, repeats included, then empties the list so a later call
     * doesn't cancel ids that newer notifications reuse.
     */
    public final void cancelOfferNotifications() {
        for (Number intValue : this.offerNotificationIds) {
            this.notificationManager.cancel(intValue.intValue());
        }
        this.offerNotificationIds.clear();
    }

    /**
     * Cancels only the fixed id 1, which is unrelated to the trip-hash and time-based ids chosen
     * in showNotification.
     */
    public final void cancelDefaultNotification() {
        this.notificationManager.cancel(1);
    }

    /**
     * Checks whether an intent came from one of these notifications by looking for the
     * notification extra that showNotification adds. A null intent, missing extras or any
     * exception while reading them (which is logged) gives false.
     */
    public final boolean hasNotificationExtra(Intent intent) {
        boolean hasExtra = false;
        if (intent == null) {
            return false;
        }
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                hasExtra = extras.containsKey("notification");
            }
            return hasExtra;
        } catch (Exception e) {
            app.util.AppUtilsKt.logError("AppNotificationManager", e, null);
            return false;
        }
    }
}
