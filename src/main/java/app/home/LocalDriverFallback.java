package app.home;

import com.miroro.sparkdriver.data.model.Driver;

/**
 * Replaces a failed driver refresh with driverUseCase.getDriver(), with DriverLoadConsumer and
 * LocalDriverErrorLogger attached. The original error is not passed on.
 */
public final class LocalDriverFallback<T, R> implements r1.b.a0.f {
    public final HomeRepositories driverPresenter;

    @Override 
    public Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        t1.m.c.k.e(th, "it");
        r1.b.s<Driver> driverSingle = this.driverPresenter.driverUseCase.getDriver().i(new DriverLoadConsumer(this.driverPresenter)).g(new LocalDriverErrorLogger(this.driverPresenter));
        t1.m.c.k.d(driverSingle, "driverUseCase.driver\n   \u2026 local driver\")\n        }");
        return driverSingle;
    }

    public LocalDriverFallback(HomeRepositories driverPresenter) {
        this.driverPresenter = driverPresenter;
    }
}
