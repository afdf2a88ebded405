/*
 * Fetches associate reschedule reasons. It first gets the driver from DriverUseCase, then requests
 * reschedule reasons with the fixed value "ASSOCIATE", and unwraps the response into a list of
 * return reasons. The driver value only passes a null check. Its effect is that no request is made
 * until the driver lookup succeeds, and a failed lookup fails the whole Single.
 */
package reason.fetch;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import java.util.List;

import app.driver.DriverUseCase;
import app.network.DriverApi;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class DriverReasonCodesRepository {
    public final DriverApi apiService;
    public final DriverUseCase driverUseCase;

    public DriverReasonCodesRepository(DriverApi driverApi, DriverUseCase driverUseCase) {
        Intrinsics.checkNotNullParameter(driverApi, "apiService");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        this.apiService = driverApi;
        this.driverUseCase = driverUseCase;
    }

    public final Single<List<ReturnReason>> getAssociateReasonCodes() {
        // flatMap starts the API call only after getDriver emits, and the API's Single replaces
        // the driver value.
        Single<List<ReturnReason>> p = this.driverUseCase.getDriver().flatMap(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object o) {
                Intrinsics.checkNotNullParameter((Driver) o, "it");
                // The fixed argument does not depend on the driver, so every driver gets the same
                // reason set.
                return DriverReasonCodesRepository.this.apiService.getRescheduleReasons("ASSOCIATE");
            }
        }).map(AssociateReasonsExtractor.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(p, "driverUseCase.driver\n   … { it.returnReasonCodes }");
        return p;
    }
}
