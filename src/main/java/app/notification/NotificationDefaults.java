/*
 * Sound and vibration defaults shared by the notification channel and by each notification
 * builder, set once when the class loads.
 */
package app.notification;

import android.media.RingtoneManager;
import android.net.Uri;

public final class NotificationDefaults {
    public static final Uri defaultSoundUri;
    public static final long[] vibrationPattern;

    static {
        // Android reads this as wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
        vibrationPattern = new long[]{0, 1000, 500, 1000};
        defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }
}
