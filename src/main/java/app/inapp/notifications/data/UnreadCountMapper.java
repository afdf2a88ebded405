/*
 * Maps a Driver to a Single holding that driver's unread notification count for one message type.
 */
package app.inapp.notifications.data;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.inapp.MessageType;
import com.miroro.sparkdriver.data.model.inapp.NotificationsCount;

/**
 * Fetches the driver's unread notification count of one message type.
 */
public final class UnreadCountMapper implements io.reactivex.functions.Function<Driver, io.reactivex.Single<NotificationsCount>> {
    public final NotificationReceiptUpdater repository;
    public final MessageType messageType;

    public UnreadCountMapper(NotificationReceiptUpdater repository, MessageType messageType) {
        this.repository = repository;
        this.messageType = messageType;
    }

    @Override
    public io.reactivex.Single<NotificationsCount> apply(Driver driver) {
        // Unlike the history and message mappers, applySchedulersSingle is not applied, so the
        // Single runs on whatever schedulers the caller sets. The type, sent by enum name, comes
        // before the driver user id.
        return this.repository.orchestratorApiService.fetchUnreadNotificationsCount(this.messageType.name(), driver.getDriverUserId());
    }
}
