/*
 * Maps a Driver to a Single that fetches one page of that driver's notification history for one
 * message type, with applySchedulersSingle applied to it.
 */
package app.inapp.notifications.data;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.inapp.MessageType;
import com.miroro.sparkdriver.data.model.inapp.NotificationsResponse;

/**
 * Fetches one page of the driver's notification history of one message type.
 */
public final class FetchHistoryMapper<T, R> implements io.reactivex.functions.Function<Driver, io.reactivex.Single<NotificationsResponse>> {
    /**
     * A fixed page size sent with every history request. NotificationsLoadedConsumer advances the
     * presenter's page counter by one for each loaded page.
     */
    public static final int PAGE_SIZE = 20;

    public final NotificationReceiptUpdater repository;
    public final MessageType messageType;
    public final int page;

    public FetchHistoryMapper(NotificationReceiptUpdater repository, MessageType messageType, int page) {
        this.repository = repository;
        this.messageType = messageType;
        this.page = page;
    }

    @Override
    public io.reactivex.Single<NotificationsResponse> apply(Driver driver) {
        // The message type is sent by enum name. The argument order is driver user id, type, page,
        // size, which differs from the count and single-message calls.
        return app.util.AppUtilsKt.applySchedulersSingle(this.repository.orchestratorApiService.fetchNotificationHistory(driver.getDriverUserId(), this.messageType.name(), this.page, PAGE_SIZE));
    }
}
