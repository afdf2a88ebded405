package reason.fetch;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import java.util.List;

import app.driver.DriverUseCase;
import app.network.DriverApi;

import r1.b.s;

import t1.m.c.k;

public final class DriverReasonCodesRepository {
    public final DriverApi apiService;
    public final DriverUseCase driverUseCase;

    public DriverReasonCodesRepository(DriverApi driverApi, DriverUseCase driverUseCase) {
        k.e(driverApi, "apiService");
        k.e(driverUseCase, "driverUseCase");
        this.apiService = driverApi;
        this.driverUseCase = driverUseCase;
    }

    /**
     * The driver from getDriver is not used to build the request; it always asks for "ASSOCIATE"
     * codes, and AssociateReasonsExtractor pulls out the returnReasonCodes list.
     */
    public final s<List<ReturnReason>> getAssociateReasonCodes() {
        s<List<ReturnReason>> p = this.driverUseCase.getDriver().l(new r1.b.a0.f() {
            @Override
            public Object apply(Object o) {
                k.e((Driver) o, "it");
                return DriverReasonCodesRepository.this.apiService.getReasonCodes("ASSOCIATE");
            }
        }).p(AssociateReasonsExtractor.INSTANCE);
        k.d(p, "driverUseCase.driver\n   … { it.returnReasonCodes }");
        return p;
    }
}
