package availability;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.availability.DeliveryArea;

import java.util.List;
import java.util.Objects;

import r1.b.Single;
import r1.b.a0.Function;
import r1.b.b0.e.f.SingleError;
import r1.b.b0.e.f.SingleJust;

import t1.m.c.Intrinsics;

/**
 * Passes a delivery area on unchanged only if it has at least one store. An empty store list gives
 * an error Single with "Stores must not be empty". The driver argument is not kept.
 */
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
        Intrinsics.e(deliveryArea, "it");
        // Throws NullPointerException if the validator was built with a null repository, even
        // though the repository is not otherwise used here.
        Objects.requireNonNull(repository);
        Single singleFromThrowable;
        if (deliveryArea.getStores().isEmpty()) {
            Exception exception = new Exception("Stores must not be empty");
            r1.b.b0.b.a.i errorSupplier = new r1.b.b0.b.a.i<>(exception);
            singleFromThrowable = new SingleError<>(errorSupplier);
            Intrinsics.d(singleFromThrowable, "Single.error(Exception(\"\u2026ores must not be empty\"))");
        } else {
            SingleJust just = new SingleJust<>(deliveryArea);
            Intrinsics.d(just, "Single.just(deliveryArea)");
            singleFromThrowable = just;
        }
        return singleFromThrowable;
    }
}
