/*
 * Maps a Driver to a Single that fetches the message with the stored id for that driver, through
 * the repository's orchestrator API service.
 */
package app.inapp.notifications.data;

import com.miroro.sparkdriver.data.model.Driver;

/**
 * Fetches one message by its id for the driver it is applied to.
 */
public final class FetchMessageMapper<T, R> implements io.reactivex.functions.Function<Driver, io.reactivex.Single<com.miroro.sparkdriver.data.model.inapp.Message>> {
    public final NotificationReceiptUpdater repository;
    public final String notificationId;

    public FetchMessageMapper(NotificationReceiptUpdater repository, String notificationId) {
        this.repository = repository;
        this.notificationId = notificationId;
    }

    @Override
    public io.reactivex.Single<com.miroro.sparkdriver.data.model.inapp.Message> apply(Driver driver) {
        // Here the notification id comes before the driver user id. As with the history fetch,
        // applySchedulersSingle wraps the call.
        return app.util.AppUtilsKt.applySchedulersSingle(this.repository.orchestratorApiService.fetchNotification(this.notificationId, driver.getDriverUserId()));
    }
}
