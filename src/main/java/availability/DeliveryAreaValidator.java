/*
 * Function that passes a delivery area on only when the area lists at least one store, and turns
 * an empty store list into a failed Single.
 */
package availability;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.availability.DeliveryArea;

import java.util.List;
import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleError;
import io.reactivex.internal.operators.single.SingleJust;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryAreaValidator<T, R> implements Function {
    public final AvailabilityRepository repository;
    public final List days;

    public DeliveryAreaValidator(AvailabilityRepository availabilityRepository, Driver driver, List list) {
        this.repository = availabilityRepository;
        this.days = list;
    }

    @Override
    public Object apply(Object obj) {
        DeliveryArea deliveryArea = (DeliveryArea) obj;
        Intrinsics.checkNotNullParameter(deliveryArea, "it");
        Objects.requireNonNull(repository);
        Single singleFromThrowable;
        // An area with zero stores yields Single.error carrying "Stores must not be empty". An
        // area with, say, two stores is re-emitted unchanged as the same object.
        if (deliveryArea.getStores().isEmpty()) {
            Exception exception = new Exception("Stores must not be empty");
            // justCallable hands back this one exception instance, so every subscription to the
            // error Single receives the same object.
            java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(exception);
            singleFromThrowable = new SingleError<>(errorSupplier);
            Intrinsics.checkNotNullExpressionValue(singleFromThrowable, "Single.error(Exception(\"\u2026ores must not be empty\"))");
        } else {
            SingleJust just = new SingleJust<>(deliveryArea);
            Intrinsics.checkNotNullExpressionValue(just, "Single.just(deliveryArea)");
            singleFromThrowable = just;
        }
        return singleFromThrowable;
    }
}
