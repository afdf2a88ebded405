/*
 * Error-resume function for the migration Completable. An HTTP error whose first service error
 * code is TRIP_IN_PROGRESS is replaced by a Completable that fails with a new InvalidZoneException
 * from TripInProgressFactory. Every other Throwable is re-emitted unchanged through a failing
 * Completable. A single shared INSTANCE is used.
 */
package app.zonechange;

import com.miroro.sparkdriver.rest.exceptions.DefaultHttpException;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TripInProgressErrorMapper<T, R> implements Function {
    public static final TripInProgressErrorMapper INSTANCE = new TripInProgressErrorMapper<>();

    @Override
    public Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        Completable completable;
        // Intrinsics.areEqual accepts a null code, so an HTTP error without a code takes the else
        // branch.
        if (throwable instanceof DefaultHttpException
                && Intrinsics.areEqual("TRIP_IN_PROGRESS", ((DefaultHttpException) throwable).serviceError.getFirstErrorCode())) {
            TripInProgressFactory factory = TripInProgressFactory.INSTANCE;
            Object factoryObject = factory;
            Callable callable = (Callable) (factoryObject != null ? new CallableAdapter(factory) : factoryObject);
            Objects.requireNonNull(callable, "errorSupplier is null");
            // The supplier is called on each subscription, so each failure gets its own exception
            // instance.
            completable = new io.reactivex.internal.operators.completable.CompletableErrorSupplier(callable);
        } else {
            completable = new io.reactivex.internal.operators.completable.CompletableError(throwable);
        }
        return completable;
    }
}
