/*
 * Holds one NotificationReceiptUpdater, fixed at construction, which callers reach through the
 * public repository field.
 */
package app.spark.core.features.inapp.details;

import app.inapp.notifications.data.NotificationReceiptUpdater;

/**
 * What the notification details presenter fetches through.
 */
public final class DetailsDependencies {
    public final NotificationReceiptUpdater repository;

    public DetailsDependencies(NotificationReceiptUpdater repository) {
        this.repository = repository;
    }
}
