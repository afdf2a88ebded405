/*
 * Maps a Throwable to a replacement Single that reads the driver through the driver use case, with
 * success and error side effects built from the same HomeRepositories object.
 */
package app.home;

import com.miroro.sparkdriver.data.model.Driver;

public final class LocalDriverFallback<T, R> implements io.reactivex.functions.Function {
    public final HomeRepositories driverPresenter;

    @Override 
    public Object apply(Object obj) {
        Throwable throwable = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "it");
        // The incoming error is only null-checked; the returned Single does not depend on it.
        io.reactivex.Single<Driver> driverSingle = this.driverPresenter.driverUseCase.getDriver().doOnSuccess(new DriverLoadConsumer(this.driverPresenter)).doOnError(new LocalDriverErrorLogger(this.driverPresenter));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(driverSingle, "driverUseCase.driver\n   \u2026 local driver\")\n        }");
        return driverSingle;
    }

    public LocalDriverFallback(HomeRepositories driverPresenter) {
        this.driverPresenter = driverPresenter;
    }
}
