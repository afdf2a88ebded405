package app.zonechange;

import com.miroro.sparkdriver.rest.exceptions.DefaultHttpException;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only an HTTP error whose code is exactly INVALID_ZIPCODE becomes InvalidZoneException. Every
 * other throwable, including other HTTP codes, is wrapped as it is.
 */
public final class ZipCodeErrorMapper<T, R> implements Function {
    public static final ZipCodeErrorMapper INSTANCE = new ZipCodeErrorMapper<>();

    @Override
    public Object apply(Object o) {
        Throwable throwable = (Throwable) o;
        r1.b.b0.e.f.j error;
        if (throwable instanceof DefaultHttpException
                && Intrinsics.areEqual("INVALID_ZIPCODE", ((DefaultHttpException) throwable).errorResponse.getCode())) {
            InvalidZoneExceptionFactory factory = InvalidZoneExceptionFactory.INSTANCE;
            Object factoryObject = factory;
            // INSTANCE is a static final set when its class loads, so the adapter branch is always
            // taken and requireNonNull never throws here.
            Callable callable = (Callable) (factoryObject != null ? new CallableAdapter(factory) : factoryObject);
            Objects.requireNonNull(callable, "errorSupplier is null");
            error = new r1.b.b0.e.f.j<>(callable);
        } else {
            r1.b.b0.b.a.i justValue = new r1.b.b0.b.a.i<>(throwable);
            error = new r1.b.b0.e.f.j<>(justValue);
        }
        return error;
    }
}
