/*
 * Wraps the system AudioManager, which AppNotificationManager reads for ringer mode and
 * notification volume.
 */
package app.notification;

import android.media.AudioManager;

public final class NotificationSoundManager {
    public final AudioManager audioManager;

    public NotificationSoundManager(AudioManager audioManager2) {
        this.audioManager = audioManager2;
    }
}
