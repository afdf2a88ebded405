/*
 * Posts a notification that arrives packed inside a broadcast intent, first making sure its
 * channel exists on Android 8 and later. When the intent names a datetime or execute trigger with
 * a positive id, the matching JobTriggerDateTime is loaded from its box, its scheduled flag is
 * cleared and it is saved back before the notification is shown.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.data.util.DataUtil;

import net.brivovex.core.business.models.v2.JobTriggerDateTime;

public class JobReadyReceiver extends BroadcastReceiver {

    /**
     * Fallback for missing long extras; a missing trigger-id reads as 0 and fails the positive-id
     * test, so no trigger is touched.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26; calling createNotificationChannel again
        // with the same id does not make a second channel, so repeating this on every broadcast is
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Build notification channel id & channel name.
            String id = "fieldagent-jobs-ready";
            CharSequence channelName = "Reserved Jobs Ready";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(id, channelName, importance);
            notificationChannel.enableVibration(true);
            if (notificationManager != null) notificationManager.createNotificationChannel(notificationChannel);
        }
        // Read the notification and its id from the intent.
        Notification notification = intent.getParcelableExtra("notification");
        long notificationId = intent.getLongExtra("notification-id", DEFAULT_VALUE);
        // if we have a DateTime or Execute Date trigger for this job, need to set it as not scheduled
        final String triggerType = intent.getStringExtra("trigger-type");
        final long triggerId = intent.getLongExtra("trigger-id", DEFAULT_VALUE);
        if (("datetime".equals(triggerType) || "execute".equals(triggerType)) && triggerId > 0) {
            // get returns null for an id with no stored trigger, which the next check skips.
            final JobTriggerDateTime triggerDateTime = DataUtil.jobTriggerDateTimeBox().get(triggerId);
            if (triggerDateTime != null) {
                triggerDateTime.scheduled = false;
                DataUtil.jobTriggerDateTimeBox().put(triggerDateTime);
            }
        }
        // notify takes an int id, so the long extra is cast down; posting again with the same id
        // replaces the earlier notification.
        if (notificationManager != null) notificationManager.notify((int) notificationId, notification);
    }

}
