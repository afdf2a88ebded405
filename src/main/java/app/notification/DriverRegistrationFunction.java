/*
 * Turns a driver emitted by an Rx stream into a device-token registration: apply passes the token
 * captured at construction and the driver's user id to PushRegistrationManager.registerDeviceToken
 * and returns its Completable.
 */
package app.notification;

import com.miroro.sparkdriver.data.model.Driver;

public final class DriverRegistrationFunction<T, R> implements io.reactivex.functions.Function<Driver, io.reactivex.Completable> {
    public final PushRegistrationManager this$0;
    public final String token;

    public DriverRegistrationFunction(PushRegistrationManager pushRegistrationManager, String token) {
        this.this$0 = pushRegistrationManager;
        this.token = token;
    }

    @Override
    public final io.reactivex.Completable apply(Driver driver) {
        return this.this$0.registerDeviceToken(this.token, driver.getDriverUserId());
    }
}
