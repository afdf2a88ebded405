/*
 * A function that takes a driver, checks only that it is not null, and returns the API's
 * delivery-on-hold reasons call. This way a driver lookup can be followed by this request.
 */
package reason.fetch;

import com.miroro.sparkdriver.data.model.Driver;

import kotlin.jvm.internal.Intrinsics;

public final class DriverReasonCodesFetch<T, R> implements io.reactivex.functions.Function {
    public final DriverReasonCodesRepository repository;

    public DriverReasonCodesFetch(DriverReasonCodesRepository driverReasonCodesRepository) {
        this.repository = driverReasonCodesRepository;
    }

    @Override
    public final Object apply(Object o) {
        Intrinsics.checkNotNullParameter((Driver) o, "it");
        return this.repository.apiService.getDeliveryOnHoldReasons();
    }
}
