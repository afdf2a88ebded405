/*
 * An immutable value that NotificationSoundHandler.showNotification reads field by field. A null
 * field means absent: the default icon, no vibration, or no data on the launch intent.
 */
package support.utils.model;

/**
 * A notification that JavaScript asks to show; the icons are drawable resource names.
 */
public class NotificationData {
    /**
     * The id's hashCode is both the notification id and the PendingIntent request code.
     */
    public final String id;
    public final String title;
    public final String message;
    public final String smallIcon;
    public final String largeIcon;
    public final String queryParams;
    /**
     * Vibration length in milliseconds, started with no delay.
     */
    public final Integer vibration;
    public final SoundConfig sound;

    public NotificationData(String id, String title, String message, String smallIcon, String largeIcon,
                            String queryParams, Integer vibration, SoundConfig sound) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.queryParams = queryParams;
        this.vibration = vibration;
        this.sound = sound;
    }
}
