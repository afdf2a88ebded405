/*
 * RxJava mapping function that turns a Driver into a Single of the delivery area for that driver's
 * market, fetched from the repository held in AvailabilityDependencies.
 */
package app.availability.deliveryarea;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.DriverMissingExpectedValue;
import com.miroro.sparkdriver.data.model.availability.DeliveryArea;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleError;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class DriverDeliveryAreasMapper<T, R> implements Function {
    public final AvailabilityDependencies dependencies;

    public DriverDeliveryAreasMapper(AvailabilityDependencies availabilityDependencies) {
        this.dependencies = availabilityDependencies;
    }

    @Override
    public Object apply(Object o) {
        Driver driver = (Driver) o;
        // A null driver throws here instead of producing an error Single.
        Intrinsics.checkNotNullParameter(driver, "driver");
        String market = driver.getMarket();
        Single<DeliveryArea> deliveryArea;
        if (market != null) {
            // The boolean true is passed through unchanged to fetchDeliveryArea.
            deliveryArea = this.dependencies.availabilityRepository.fetchDeliveryArea(market, true);
        } else {
            DriverMissingExpectedValue driverMissingExpectedValue = new DriverMissingExpectedValue();
            Callable<DriverMissingExpectedValue> errorSupplier = Functions.justCallable(driverMissingExpectedValue);
            // A driver without a market yields a Single that fails with DriverMissingExpectedValue
            // when subscribed, so the error travels down the stream instead of being thrown here.
            // Every subscriber receives the same exception instance.
            deliveryArea = new SingleError<>(errorSupplier);
        }
        return deliveryArea;
    }
}
