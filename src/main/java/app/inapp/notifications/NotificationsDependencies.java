package app.inapp.notifications;

import app.inapp.notifications.data.NotificationReceiptUpdater;

/**
 * What the notifications list loads its history and sends its read receipts through.
 */
public final class NotificationsDependencies {
    public final NotificationReceiptUpdater repository;

    public NotificationsDependencies(NotificationReceiptUpdater repository) {
        this.repository = repository;
    }
}
