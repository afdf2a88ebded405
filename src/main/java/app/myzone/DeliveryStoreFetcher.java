/*
 * Maps a Driver emitted in an RxJava chain to the Single that fetches delivery stores for that
 * driver's market. It uses the repository held in the shared MyZoneUseCases. The request asks the
 * orchestrator service for an offer snapshot of type AREA in the driver's market.
 */
package app.myzone;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.DriverMissingExpectedValue;
import com.miroro.sparkdriver.data.model.myzone.DeliveryStore;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleError;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryStoreFetcher<T, R> implements Function {
    public final MyZoneUseCases dependencies;

    @Override
    public Object apply(Object obj) {
        // The cast assumes the upstream emits a Driver; any other type throws ClassCastException.
        Driver driver = (Driver) obj;
        Intrinsics.checkNotNullParameter(driver, "driver");
        String market = driver.getMarket();
        if (market != null) {
            MyZoneRepository repository = this.dependencies.repository;
            Objects.requireNonNull(repository);
            // The Single is returned unsubscribed, so the request runs only when the chain
            // subscribes to it.
            Single<DeliveryStore> stores = repository.orchestratorApiService.fetchOfferSnapshot("AREA", market);
            if (stores != null) {
                return stores;
            }
        }
        // No market (or no request) for the driver: emit an error instead
        return new SingleError<DeliveryStore>(Functions.justCallable(new DriverMissingExpectedValue()));
    }

    public DeliveryStoreFetcher(MyZoneUseCases myZoneUseCases) {
        this.dependencies = myZoneUseCases;
    }
}
