package reason.fetch;

import com.miroro.sparkdriver.data.model.Driver;

import t1.m.c.k;

public final class DriverReasonCodesFetch<T, R> implements r1.b.a0.f {
    public final DriverReasonCodesRepository repository;

    public DriverReasonCodesFetch(DriverReasonCodesRepository driverReasonCodesRepository) {
        this.repository = driverReasonCodesRepository;
    }

    @Override
    public final Object apply(Object o) {
        k.e((Driver) o, "it");
        // The incoming Driver is not used to build the request; every driver gets the same on-hold
        // reasons call.
        return this.repository.apiService.getDeliveryOnHoldReasons();
    }
}
