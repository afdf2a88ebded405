/*
 * The reverse of DriverRegistrationFunction: the driver id is fixed at construction, and each
 * emitted token is registered through PushRegistrationManager.registerDeviceToken.
 */
package app.notification;

public final class TokenRegistrationFunction<T, R> implements io.reactivex.functions.Function<String, io.reactivex.Completable> {
    public final String $driverId;
    public final PushRegistrationManager this$0;

    public TokenRegistrationFunction(PushRegistrationManager pushRegistrationManager, String driverId) {
        this.this$0 = pushRegistrationManager;
        this.$driverId = driverId;
    }

    @Override
    public final io.reactivex.Completable apply(String token) {
        return this.this$0.registerDeviceToken(token, this.$driverId);
    }
}
