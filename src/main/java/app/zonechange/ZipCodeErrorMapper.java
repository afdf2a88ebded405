/*
 * Error-resume function for a Single. An HTTP error whose first service error code is
 * INVALID_ZIPCODE becomes a Single that fails with a new InvalidZoneException from
 * InvalidZoneExceptionFactory, which ZoneChangeErrorHandler shows as the zone error. Any other
 * Throwable is re-emitted as the same failure. A single shared INSTANCE is used.
 */
package app.zonechange;

import com.miroro.sparkdriver.rest.exceptions.DefaultHttpException;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ZipCodeErrorMapper<T, R> implements Function {
    public static final ZipCodeErrorMapper INSTANCE = new ZipCodeErrorMapper<>();

    @Override
    public Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        io.reactivex.internal.operators.single.SingleError error;
        if (throwable instanceof DefaultHttpException
                && Intrinsics.areEqual("INVALID_ZIPCODE", ((DefaultHttpException) throwable).serviceError.getFirstErrorCode())) {
            InvalidZoneExceptionFactory factory = InvalidZoneExceptionFactory.INSTANCE;
            Object factoryObject = factory;
            Callable callable = (Callable) (factoryObject != null ? new CallableAdapter(factory) : factoryObject);
            Objects.requireNonNull(callable, "errorSupplier is null");
            // The supplier is called on each subscription, so every failure gets its own
            // exception.
            error = new io.reactivex.internal.operators.single.SingleError<>(callable);
        } else {
            // justCallable returns the original Throwable on every subscription, so non-zip errors
            // pass through unchanged; for example, a timeout stays a timeout.
            java.util.concurrent.Callable justValue = io.reactivex.internal.functions.Functions.justCallable(throwable);
            error = new io.reactivex.internal.operators.single.SingleError<>(justValue);
        }
        return error;
    }
}
