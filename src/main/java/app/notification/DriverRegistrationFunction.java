package app.notification;

import com.miroro.sparkdriver.data.model.Driver;

/**
 * Counterpart of TokenRegistrationFunction: the token is fixed and the driver id is read from each
 * incoming Driver.
 */
public final class DriverRegistrationFunction<T, R> implements r1.b.a0.f<Driver, r1.b.a> {
    public final PushRegistrationManager this$0;
    public final String token;

    public DriverRegistrationFunction(PushRegistrationManager pushRegistrationManager, String str) {
        this.this$0 = pushRegistrationManager;
        this.token = str;
    }

    @Override
    public final r1.b.a apply(Driver driver) {
        return this.this$0.registerDeviceToken(this.token, driver.getDriverUserId());
    }
}
