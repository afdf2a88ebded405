/*
 * Sends a test notification for the emitted driver through the orchestrator service in
 * PushRegistrationManager's remote notification data. The payload carries the driver id, an
 * ISO-8601 expiry 30 seconds from now, and a fresh random UUID, so each call gets a distinct id.
 */
package app.notification;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.NotificationPayload;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import app.push.token.PushNotificationDependencies;
import app.push.token.settings.PushNotificationSettingsDependencies;

public final class NotificationPayloadFunction<T, R> implements io.reactivex.functions.Function<Driver, Object> {
    public final PushRegistrationManager this$0;

    public NotificationPayloadFunction(PushRegistrationManager pushRegistrationManager) {
        this.this$0 = pushRegistrationManager;
    }

    @Override
    public final Object apply(Driver driver) {
        PushNotificationDependencies repository = this.this$0.notificationRepository;
        String driverId = driver.getDriverUserId();
        PushNotificationSettingsDependencies remoteDataSource = repository.remoteNotificationData;
        DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
        // Uses Joda's clock, which can be fixed; for example now at 12:00:00.000 gives
        // 12:00:30.000, printed with the default time zone's offset.
        long expiresAtMillis = DateTimeUtils.currentTimeMillis() + 30000L;
        String expiresAt = formatter.print(new DateTime(expiresAtMillis));
        String uuid = UUID.randomUUID().toString();
        NotificationPayload payload = new NotificationPayload(driverId, expiresAt, uuid);
        // Returns whatever sendTestNotification returns, typed as Object; subscribing to it is up
        // to the caller.
        return remoteDataSource.orchestratorService.sendTestNotification(payload);
    }
}
