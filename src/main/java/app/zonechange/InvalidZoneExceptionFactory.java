/*
 * Shared no-argument factory bound to InvalidZoneException's String constructor.
 * ZipCodeErrorMapper wraps INSTANCE in a CallableAdapter, so each subscription gets a new
 * exception.
 */
package app.zonechange;

import com.miroro.sparkdriver.data.model.zonechange.InvalidZoneException;

import kotlin.jvm.functions.Function0;

public final class InvalidZoneExceptionFactory extends kotlin.jvm.internal.AdaptedFunctionReference implements Function0 {
    public static final InvalidZoneExceptionFactory INSTANCE = new InvalidZoneExceptionFactory();

    @Override
    public Object invoke() {
        // Passing null with mask 1 leaves the message parameter at its declared default.
        return new InvalidZoneException(null, 1);
    }

    public InvalidZoneExceptionFactory() {
        super(0, InvalidZoneException.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }
}
